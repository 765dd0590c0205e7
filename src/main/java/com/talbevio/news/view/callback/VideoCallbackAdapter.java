package com.talbevio.news.view.callback;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callback that ignores every event; subclasses override the ones they need.
 */
public class VideoCallbackAdapter implements StandardVideoAllCallBack {

    /**
     * Empty bodies let a subclass override only the events it needs; objects carries any extra
     * values the player sends.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
