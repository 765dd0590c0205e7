package com.talbevio.news.mvp;

import java.util.ArrayList;

/**
 * Pairs the post-publish presenter with its view.
 */
public interface PostPublishContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void publishPost(String title, String column, String type, ArrayList<String>imgPathList, ArrayList<String>videoPathList, String longitude, String latitude);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void onPublishSuccess();

        void showError(Throwable e, String msg);
    }

}
