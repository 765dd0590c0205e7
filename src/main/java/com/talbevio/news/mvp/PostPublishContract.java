/*
 * Declares a single publish call carrying text fields, image and video path lists, a type and a
 * contact; the view hears onPublishSuccess or an error.
 */
package com.talbevio.news.mvp;

import java.util.ArrayList;

public interface PostPublishContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void publishPost(String userName, String title, String content, ArrayList<String>imgPathList, ArrayList<String>videoPathList, String type, String contact);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void onPublishSuccess();

        void showError(Throwable e, String msg);
    }

}
