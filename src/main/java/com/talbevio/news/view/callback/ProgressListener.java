package com.talbevio.news.view.callback;

/**
 * Reports a position (a banner page or a list row) that the user picked.
 */
public interface ProgressListener {
    /**
     * position is the page or row picked, not an amount of progress.
     */
    void onProgress(int position);
}
