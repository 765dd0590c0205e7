/*
 * Declares category loading for the video section. VideoCategoryPresenter implements it and sends
 * the list, a server code and message, or a thrown error to the matching view method.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.FocusTabItemBean;

import java.util.List;

public interface FocusCategoryContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void loadVideoCategories();

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showErrorCode(int code, String errorCode);

        void showError(Throwable e, String msg);

        void showVideoCategories(List<FocusTabItemBean> list);

    }

}
