/*
 * Declares a request for the journal directory of a given year, answered with a JournalDirBean, a
 * server code and message, or an error.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.JournalDirBean;

public interface JournalDirContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestJournalDir(String year);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showErrorCode(int code, String errorCode);

        void showJournalDir(JournalDirBean journalDirBean);

        void showError(Throwable e, String msg);
    }

}
