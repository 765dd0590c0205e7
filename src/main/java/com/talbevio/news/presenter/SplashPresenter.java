/*
 * Presenter for the splash screen: it fetches a splash ad and checks for an app update. Each
 * result goes to the view only while one is attached. For both calls, server error codes are only
 * logged and failures are ignored. The ad request has no parameters, while the update check posts
 * a version type and a timestamp.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.api2.StartupApi;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.VersionApi;
import com.talbevio.news.common.network.model.SplashAdBean;
import com.talbevio.news.common.network.model.UpdateVersionBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.SplashContract;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.View view;

    public SplashPresenter(SplashContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void requestSplashAd() {
        ApiClient.post(ApiEndpoints.Endpoint.SPLASH_AD, null, new SimpleCallback<SplashAdBean>() {
            @Override
            public void onSuccess(SplashAdBean splashAdBean) {
                if (view != null) {
                    view.showSplashAd(splashAdBean);
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<SplashAdBean>> buildRequest(String cacheKey, RequestBody body) {
                // Only the cache key is passed, since the ad request has no parameters.
                return RetrofitManager.createService(StartupApi.class).getSplashAd(cacheKey);
            }

            // Empty: a failed ad fetch is not reported to the view.
            @Override
            public void onFailure(Throwable e, String errorInfo) {

            }
        }, view);
    }

    @Override
    public void checkUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as the string "1", not an int, like the time value below.
        params.put("version_type", "1");
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.VERSION_INFO, params, new SimpleCallback<UpdateVersionBean>() {
            @Override
            public void onSuccess(UpdateVersionBean updateVersionBean) {
                if (view != null) {
                    view.showUpdateVersion(updateVersionBean);
                }

            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<UpdateVersionBean>> buildRequest(String cacheKey, RequestBody body) {
                // Unlike the ad request, this passes the body as well as the cache key, because
                // the check has parameters.
                return RetrofitManager.createService(VersionApi.class).checkUpdateVersion(cacheKey, body);
            }

            // Empty, so a failed update check is silent.
            @Override
            public void onFailure(Throwable e, String errorInfo) {

            }
        }, view);
    }
}
