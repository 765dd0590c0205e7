package com.talbevio.news.mvp;

import java.util.ArrayList;

/**
 * Pairs the feedback presenter with its view.
 */
public interface FeedbackContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        /**
         * Sends the feedback text, the image paths and the contact value in one call.
         */
        void submitFeedback(String content, ArrayList<String> imagePathList, String contact);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable throwable, String errorMessage);

        void dismissProgress();
    }

}
