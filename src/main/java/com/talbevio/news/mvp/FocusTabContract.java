/*
 * Declares two independent loads, the focus tabs and the title background, each with its own view
 * callback; showErrorCode and showError do not say which load failed.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.HomeTitleBgBean;

import java.util.List;

public interface FocusTabContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void loadFocusTabs();

        void loadTitleBackground();

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showErrorCode(int code, String errorCode);

        void showFocusTabs(List<FocusTabItemBean> list);

        void showTitleBackground(HomeTitleBgBean homeTitleBgBean);

        void showError(Throwable e, String msg);
    }

}
