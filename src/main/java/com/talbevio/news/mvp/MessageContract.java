/*
 * Declares paged message loading; the view receives each page's items together with a page number,
 * or an error.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.MessageItemBean;

import java.util.List;

public interface MessageContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestMessages(int page);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showMessages(List<MessageItemBean> messageItemBeanList, int page);

    }

}
