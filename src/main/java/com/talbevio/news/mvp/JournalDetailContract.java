/*
 * Declares a request for one journal's detail by id, answered with a list of detail items or an
 * error with a message.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.JournalDetailListItemBean;

import java.util.List;

public interface JournalDetailContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestJournalDetail(String detailId);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showJournalDetailList(List<JournalDetailListItemBean> list);

    }

}
