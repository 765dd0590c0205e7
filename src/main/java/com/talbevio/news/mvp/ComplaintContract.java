package com.talbevio.news.mvp;

import java.util.ArrayList;

/**
 * Pairs the complaint presenter with its view.
 */
public interface ComplaintContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void submitComplaint(final int type, String reason, ArrayList<String> imgUrls);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showErrorCode(int code, String errorCode);

        void showMessage(String message);

    }

}
