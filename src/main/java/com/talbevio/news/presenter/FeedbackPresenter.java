/*
 * Sends a user's feedback post to the submission endpoint and reports the outcome to a
 * PostPublishContract view. publishPost builds a parameter map and passes it, with an anonymous
 * SimpleCallback and the view, to ApiClient.post. The callback's buildRequest supplies the
 * Retrofit call. Success and failure each clear the loading indicator before notifying the view.
 * The view field is shared with those callbacks, and detach nulls it so that later replies are
 * dropped.
 */
package com.talbevio.news.presenter;

import android.text.TextUtils;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api2.GenericApi;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.PostPublishContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class FeedbackPresenter implements PostPublishContract.Presenter {
    private PostPublishContract.View view;

    /**
     * The presenter registers itself with the view here, so constructing it wires both sides.
     */
    public FeedbackPresenter(PostPublishContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void publishPost(String userName, String title, String content, ArrayList<String> imagePaths, ArrayList<String> videoPath, String type, String contact) {
        // This calls the view directly, so publishPost needs an attached view. Only the callbacks
        // tolerate a detached one.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("title", title);
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        // Each list goes into the map as a whole list object. Only null is checked, so an empty
        // list is still sent.
        if (imagePaths != null) {
            params.put("images", imagePaths);
        }
        if (videoPath != null) {
            params.put("video", videoPath);
        }
        if (!TextUtils.isEmpty(contact)) {
            params.put("contact_info", contact);
        }
        params.put("type", type);
        // The time is wall-clock milliseconds as a decimal string, as in the other request maps in
        // these presenters.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.USER_SUBMISSION, params, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object userSubmitBean) {
                if (view != null) {
                    view.hideLoading();
                    view.onPublishSuccess();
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
                // This only logs, and the view hears nothing from it.
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String timeStamp, RequestBody body) {

                return RetrofitManager.createService(GenericApi.class).postBody(timeStamp, body);

            }
        }, view);
    }
}
