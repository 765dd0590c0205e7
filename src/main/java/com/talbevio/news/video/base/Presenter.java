/*
 * Base presenter; the presenters shown implement detach by clearing their view.
 */
package com.talbevio.news.video.base;

public interface Presenter {
    void detach();
}
