/*
 * Builds network requests from an Endpoint and turns their responses into callback calls. post
 * joins a host to the Endpoint path and packs the parameters into a multipart form body. It then
 * asks the Callback to build the Observable, since only the caller knows the response type.
 * subscribeWithCallback runs that Observable on an IO thread and delivers on the main thread, tied
 * to the view's lifecycle. It routes each ResultBean or error into onSuccess or onFailure,
 * followed by onResult.
 */
package com.talbevio.news.common.network;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.MyApp;
import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.exception.ApiException;
import com.talbevio.news.common.network.exception.ExceptionHandler;
import com.talbevio.news.common.network.exception.WrappedNetworkException;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.video.base.MvpView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiClient {

    /**
     * 发送请求
     *
     * @param url      接口地址
     * @param params         参数
     * @param callback 接口调用后响应处理接口
     * @param mvpView  MVP 视图
     */
    public static <T> void post(ApiEndpoints.Endpoint url, HashMap<String, Object> params, final Callback<T>
            callback, final MvpView mvpView) {
        try {
            // The host is fixed here unless the news.host setting names another. Endpoint.toString()
            // supplies the path, e.g. GET_NEWS_LIST gives ".../index.php/api/news/news_list".
            final String requestUrl = System.getProperty("news.host", "https://api.newsapp.example") + url;
            // This logs at error level even for normal requests, and the data part of the message
            // is left empty.
            LogUtils.error("postRequest", "--url--:" + requestUrl + "         =======data======:");


            // 构建表单请求体，参数为空时不带请求体
            RequestBody body = null;

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);


            // With null or empty params the body stays null, and buildRequest receives null.
            if (params != null && params.size() > 0) {

                for (Map.Entry<String, Object> obj : params.entrySet()) {
                    String key = obj.getKey();
                    Object value = obj.getValue();
                    // Entries with a null key or value are skipped rather than sent as empty
                    // fields.
                    if (key != null && value != null) {
                        // An ArrayList is read as local file paths, and each becomes a file part
                        // named key plus its index. For example, key images with two paths sends
                        // images[0] and images[1], each with the file's own name.
                        if (value instanceof ArrayList) {
                            ArrayList<String> temps = (ArrayList<String>) value;
                            for (int i = 0; i < temps.size(); i++) {
                                File file = new File(temps.get(i));
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                                builder.addFormDataPart(key + "[" + i + "]", file.getName(), requestBody);
                            }
                        } else {
                            // Any other value is sent as its String.valueOf text, so numbers and
                            // booleans become plain strings.
                            builder.addFormDataPart(key, String.valueOf(value));
                        }

                    }
                }


                body = builder.build();
            }

            // A null callback throws here and ends in the catch block's toast.
            subscribeWithCallback(callback.buildRequest(requestUrl, body), callback, mvpView);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(MyApp.getContext(), "请求出错，请稍后重试");
            LogUtils.error("postRequest", "-----------------请求出错-----------------");
        }
    }

    /**
     * Implementations get onSuccess or onFailure first, then onResult with the same code and
     * message.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Throwable err, String errMsg);

        void onResult(int code, String msg);

        /**
         * Leaves the request call and the response type to the caller; url already includes the
         * host.
         */
        Observable<ResultBean<T>> buildRequest(String url, RequestBody body);
    }

    // 将响应结果和错误分发给回调
    public static <T> void subscribeWithCallback(Observable observable, final ApiClient.Callback<T>
            callback, final MvpView mvpView) {
        subscribeForView(observable, new Observer<ResultBean<T>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultBean<T> resultBean) {
                if (callback != null) {
                    // Only code 200 counts as success. Any other code, even with data, becomes an
                    // ApiException carrying the server's message and code.
                    if (resultBean.code == 200) {
                        callback.onSuccess(resultBean.data);
                    } else {
                        callback.onFailure(new ApiException(resultBean.message, resultBean.code), resultBean.message);
                    }
                    callback.onResult(resultBean.code, resultBean.message);
                }
            }

            @Override
            public void onError(Throwable t) {
                // The handler maps the throwable to a code. Codes 1000 to 1003 get the fixed
                // messages below, and any other code passes e.message through.
                WrappedNetworkException e = ExceptionHandler.handleException(t);
                String message = "";
                switch (e.code) {
                    case 1000:
                        message = "数据加载错误，请稍后再试";
                        break;
                    case 1001:
                        message = "数据加载错误，请稍后再试";
                        break;
                    case 1002:
                        message = "网络不给力，请稍后再试";
                        break;
                    case 1003:
                        message = "网络不给力，请稍后再试";
                        break;
                    default:
                        message = e.message;
                }

                callback.onFailure(e, message);
                callback.onResult(e.code, message);
            }

            @Override
            public void onComplete() {
                LogUtils.error(getClass().getSimpleName(), "-----onCompleted-----读取完成");
            }


        }, mvpView);
    }



    // IO线程请求、主线程回调，并绑定视图生命周期
    public static <T> void subscribeForView(Observable<ResultBean<T>> observable, Observer<ResultBean<T>> observer,
                                       final MvpView mvpView) {
        // Work runs on Schedulers.io() and results arrive on the main thread. bindLifecycle ties
        // the stream to the view, so mvpView must not be null.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mvpView.bindLifecycle())
                .subscribe(observer);
    }
}
