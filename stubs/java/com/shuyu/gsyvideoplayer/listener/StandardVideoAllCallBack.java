// Stand-in for GSYVideoPlayer's StandardVideoAllCallBack (not served by any registry): the player
// events the stand-in player reports; objects are the title and the player.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
