package com.talbevio.news.mvp;

import java.util.ArrayList;

/**
 * Pairs the feedback presenter with its view.
 */
public interface FeedbackContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        /**
         * Sends the user name, the image paths and the feedback text in one call.
         */
        void submitFeedback(String userName, ArrayList<String> imagePathList, String content);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable throwable, String errorMessage);

        void onFeedbackSent();
    }

}
