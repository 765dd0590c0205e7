// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): the player
// subclasses extend; no layout of its own (getLayoutId() 0), a callback setter and UI reset.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    protected boolean needShowWifiTip;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    /**
     * Back to the stopped look (thumb shown).
     */
    public void initUIState() {
        release();
    }
}
