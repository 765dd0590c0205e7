/*
 * Declares paged loading of the focus list for a category, plus caching of list items and banners
 * per category. The view receives the FocusListBean with its page number, or an error.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.FocusListBannerItemBean;
import com.talbevio.news.common.network.model.FocusListBean;
import com.talbevio.news.common.network.model.FocusListItemBean;

import java.util.List;

public interface FocusListContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void loadFocusList(final int page, int category_id);
        /**
         * The cache methods key categories by a String, while loadFocusList takes an int.
         */
        List<FocusListItemBean> getFocusListItems(final String category_id);

        void cacheFocusList(List<FocusListItemBean> beanList, final String categoryId);
        List<FocusListBannerItemBean> getCachedBanners(final String category_id);

        void cacheBanners(List<FocusListBannerItemBean> beanList, final String categoryId);
    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showErrorCode(int code, String errorCode);

        void showFocusList(FocusListBean focusListBean, final int page);

        void showError(Throwable e, String msg);
    }

}
