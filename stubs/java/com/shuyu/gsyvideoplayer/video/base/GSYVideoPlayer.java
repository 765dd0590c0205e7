// Stand-in for GSYVideoPlayer's GSYVideoPlayer (not served by any registry): adds
// releaseAllVideos, which stops the player that is playing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
        if (playingPlayer != null) {
            playingPlayer.release();
        }
        fullPlayer = null;
    }
}
