/*
 * Presenter for the news category tabs and the title background; both calls post with no
 * parameters. A tab load reports server error codes and failures to the view. The background
 * request only logs error codes and ignores failures. detach clears the view, after which
 * callbacks do nothing.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.api2.FocusApi;
import com.talbevio.news.common.network.api2.StartupApi;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.HomeTitleBgBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.FocusTabContract;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class FocusTabPresenter implements FocusTabContract.Presenter {

    private FocusTabContract.View view;

    public FocusTabPresenter(FocusTabContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFocusTabs() {
        ApiClient.post(ApiEndpoints.Endpoint.GET_NEWS_CATEGORY, null, new SimpleCallback<List<FocusTabItemBean>>() {
            @Override
            public void onSuccess(List<FocusTabItemBean> focusStripItemBeanList) {
                if (view != null) {
                    view.showFocusTabs(focusStripItemBeanList);
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                if (view != null) {
                    // Unlike the background request below, tab errors are shown on the view as
                    // well as logged.
                    view.showErrorCode(errorCode, errorMsg);
                }

                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<List<FocusTabItemBean>>> buildRequest(String cacheKey, RequestBody body) {
                // Only the cache key is passed; the tab request carries no body.
                return RetrofitManager.createService(FocusApi.class).getFocusTabs(cacheKey);
            }

            @Override
            public void onFailure(Throwable e, String errorInfo) {
                if (view != null) {
                    view.showError(e, errorInfo);
                }
            }
        }, view);
    }

    @Override
    public void loadTitleBackground() {
        // Runs independently of loadFocusTabs, so either response may arrive first.
        ApiClient.post(ApiEndpoints.Endpoint.TITLE_BACKGROUD, null, new SimpleCallback<HomeTitleBgBean>() {
            @Override
            public void onSuccess(HomeTitleBgBean homeTitleBgBean) {
                if (view != null) {
                    view.showTitleBackground(homeTitleBgBean);
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<HomeTitleBgBean>> buildRequest(String cacheKey, RequestBody body) {
                // Served by StartupApi rather than FocusApi, with only the cache key.
                return RetrofitManager.createService(StartupApi.class).getHomeTitleBg(cacheKey);
            }

            // Empty, so a failed background fetch leaves the view untouched.
            @Override
            public void onFailure(Throwable e, String errorInfo) {

            }
        }, view);
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
