/*
 * Loads the video category tabs for FocusCategoryContract with one parameterless post to
 * GET_VIDEO_CATEGORY; buildRequest calls getVideoTabs with only the sign. Each outcome goes to one
 * view method: the list to showVideoCategories, a thrown error to showError, and a result code to
 * showErrorCode, which is also logged.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.VideoApi;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.FocusCategoryContract;

import java.util.List;

import okhttp3.RequestBody;

public class VideoCategoryPresenter implements FocusCategoryContract.Presenter {

    private FocusCategoryContract.View view;

    public VideoCategoryPresenter(FocusCategoryContract.View view) {
        this.view = view;
        // Registers itself with the view on construction, so the view holds its presenter from
        // then on.
        this.view.setPresenter(this);
    }

    @Override
    public void loadVideoCategories() {
        // No body fields are sent, and buildRequest ignores its params argument; the view is
        // handed to ApiClient.post along with the callback.
        ApiClient.post(ApiEndpoints.Endpoint.GET_VIDEO_CATEGORY, null, new SimpleCallback<List<FocusTabItemBean>>() {
            @Override
            public io.reactivex.Observable<ResultBean<List<FocusTabItemBean>>> buildRequest(String sign, RequestBody params) {
                return RetrofitManager.createService(VideoApi.class).getVideoTabs(sign);
            }

            @Override
            public void onSuccess(List<FocusTabItemBean> videoCategoryBeanList) {
                // These null checks let callbacks that arrive after detach pass without touching a
                // view.
                if (view != null)
                    view.showVideoCategories(videoCategoryBeanList);
            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                if (view != null)
                    view.showError(e, errorMessage);
            }

            @Override
            public void onResult(int errorCode, String errorMessage) {
                if (view != null)
                    view.showErrorCode(errorCode, errorMessage);
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMessage);
            }
        }, view);
    }

    @Override
    public void detach() {
        view = null;
    }
}
