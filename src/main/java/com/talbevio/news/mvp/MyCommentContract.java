/*
 * Declares paged loading of MyCommentItemBean items; the view receives each page's items with a
 * page number, or an error and message.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.MyCommentItemBean;

import java.util.List;

public interface MyCommentContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestMyComments(int page);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showMyComments(List<MyCommentItemBean> myCommentItemBeanList, int page);

    }

}
