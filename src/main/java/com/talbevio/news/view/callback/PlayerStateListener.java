package com.talbevio.news.view.callback;

/**
 * Row actions of the video list, each given the row position.
 */
public interface PlayerStateListener {

    /**
     * Every position is the row index in the video list.
     */
    void onDetailClick(int position);

    void onCommentClick(int position);

    void onZanClick(int position);

    void onCollectClick(int position);

    void onShareClick(int position);

    /**
     * The row's player has started playing.
     */
    void onPlayStart(int position);
}
