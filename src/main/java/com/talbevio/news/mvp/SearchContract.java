/*
 * Declares hot-word loading and search-history save, load and delete by keyword. Hot words arrive
 * as SearchHotWordItemBean items and history as plain strings, through separate view callbacks.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.SearchHotWordItemBean;

import java.util.List;

public interface SearchContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void deleteSearchHistory(String keyword);

        void loadHotWords();

        void saveSearchHistory(String key);

        void loadSearchHistory();

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showHotWords(List<SearchHotWordItemBean> searchHotWordItemBeans);

        void showSearchHistory(List<String> historyList);

    }

}
