/*
 * Runs a paged keyword search for a SearchResultContract view. searchResults shows a loading
 * indicator and posts the keyword, page and a timestamp through ApiClient.post. The anonymous
 * SimpleCallback then hides the indicator and hands the view either the result list or the error.
 * detach nulls the view, so replies after it are ignored.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api2.SearchApi;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.SearchResultItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.SearchResultContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SearchResultPresenter implements SearchResultContract.Presenter {

    private SearchResultContract.View view;

    public SearchResultPresenter(SearchResultContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void searchResults(final int startPage, String key) {
        // This calls the view directly, so searchResults needs an attached view.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("key_word", key);
        // The page goes into the map as an Integer, not as a string like the time field.
        params.put("page", startPage);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SEARCH_RESULT, params, new SimpleCallback<List<SearchResultItemBean>>() {
            @Override
            public void onSuccess(List<SearchResultItemBean> data) {
                if (view != null) {
                    view.hideLoading();
                    // startPage is captured and returned with the data, so the view learns which
                    // page this list belongs to.
                    view.showSearchResults(data, startPage);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(e, msg);
                }
            }

            @Override
            public void onResult(int errorCode, String msg) {
                // This only logs; the indicator is cleared in onSuccess and onFailure.
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<List<SearchResultItemBean>>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(SearchApi.class).searchNews(timeStamp, body);
            }
        }, view);
    }
}
