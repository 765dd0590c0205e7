/*
 * Loads hot search words from the server and keeps a recent-search list persisted in shared
 * preferences through SpUtils. One in-memory list holds the history: loadSearchHistory fills it,
 * the delete and save methods change it, write it back and show it, and detach clears it. The
 * hot-words request shares nothing with that list, and its callback only needs the view.
 */
package com.talbevio.news.presenter;

import com.google.gson.reflect.TypeToken;
import com.talbevio.news.MyApp;
import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api2.SearchApi;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.SearchHotWordItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.SearchContract;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class SearchHotWordPresenter implements SearchContract.Presenter {

    private SearchContract.View view;

    public SearchHotWordPresenter(SearchContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadHotWords() {
        // No parameters are passed. buildRequest ignores the body and sends only the timestamp to
        // getSearchHotWords.
        ApiClient.post(ApiEndpoints.Endpoint.GET_HOT_WORD, null, new SimpleCallback<List<SearchHotWordItemBean>>() {
            @Override
            public void onSuccess(List<SearchHotWordItemBean> searchHotWordItemBeans) {
                if (view != null) {
                    view.showHotWords(searchHotWordItemBeans);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (view != null) {
                    view.showError(e, msg);
                }
            }

            @Override
            public void onResult(int errorCode, String msg) {
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<List<SearchHotWordItemBean>>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(SearchApi.class).getSearchHotWords(timeStamp);
            }
        }, view);

    }

    /**
     * Stays null until loadSearchHistory() runs. deleteSearchHistory and saveSearchHistory
     * dereference it, so they need loadSearchHistory first.
     */
    private ArrayList<String> historyList;

    @Override
    public void loadSearchHistory() {
        if (historyList == null) {
            // The TypeToken carries the generic type ArrayList<String> into Gson, which a plain
            // class literal cannot express.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            historyList = SpUtils.getGsonObject(MyApp.getContext(), AppConstants.searchHistoryKey, type);
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            // This runs only on the first load after construction or detach. Later calls return
            // without showing anything, because the list is already cached.
            view.showSearchHistory(historyList);
        }
    }

    @Override
    public void deleteSearchHistory(String word) {
        // Only the first matching entry is removed. A word not in the list leaves it unchanged,
        // but the list is still saved and shown again.
        historyList.remove(word);
        SpUtils.putObject(MyApp.getContext(), AppConstants.searchHistoryKey, historyList);
        view.showSearchHistory(historyList);
    }

    @Override
    public void saveSearchHistory(String keyword) {
        // Removing first and then inserting at index 0 moves a repeated keyword to the front
        // instead of listing it twice.
        historyList.remove(keyword);
        historyList.add(0, keyword);
        // The list keeps at most nine entries. With nine stored and a new word, it grows to ten
        // and index 9, the oldest, is dropped.
        if (historyList.size() > 9) {
            historyList.remove(9);
        }
        SpUtils.putObject(MyApp.getContext(), AppConstants.searchHistoryKey, historyList);
        view.showSearchHistory(historyList);

    }

    @Override
    public void detach() {
        // Clears the cached list and drops the view, so a late answer reaches no closed screen. A
        // later loadSearchHistory reads the list back from preferences.
        historyList = null;
        view = null;
    }
}
