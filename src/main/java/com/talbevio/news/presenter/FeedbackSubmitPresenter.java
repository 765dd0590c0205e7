/*
 * Presenter that sends a feedback form made of a user name, text, an optional image list and a
 * timestamp. It shows a loading state before posting. On success it hides the loading state and
 * tells the view the feedback was sent; on failure it hides it and shows the error. Server error
 * codes reach only the log. detach clears the view, so callbacks after that do nothing.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.api2.GenericApi;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.FeedbackContract;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class FeedbackSubmitPresenter implements FeedbackContract.Presenter {

    private FeedbackContract.View view;

    public FeedbackSubmitPresenter(FeedbackContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void submitFeedback(String feedUserName, ArrayList<String> imageList,String content) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name", feedUserName);
        params.put("content",content);

        // The "images" key is left out entirely when there is no list, rather than sent as null.
        if (imageList != null) {
            params.put("images", imageList);
        }
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.SEND_FEEDBACK, params, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.hideLoading();
                    view.onFeedbackSent();
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String cacheKey, RequestBody body) {
                // Passes both the cache key and the body it is given to the generic service.
                return RetrofitManager.createService(GenericApi.class).postBody(cacheKey, body);
            }

            @Override
            public void onFailure(Throwable e, String errorInfo) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(e, errorInfo);
                }
            }
        }, view);
    }
}
