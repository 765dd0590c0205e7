/*
 * Declares paged search by a name string; the view receives each page of SearchResultItemBean
 * items with a page number, or an error and message.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.SearchResultItemBean;

import java.util.List;

public interface SearchResultContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void searchResults(int page, String newsName);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showSearchResults(List<SearchResultItemBean> searchResultItemBeanList, int page);
    }

}
