/*
 * Declares two Retrofit POST calls with no body and URLs given on each call, fetching the splash
 * ad and the home title background, each inside ResultBean.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.HomeTitleBgBean;
import com.talbevio.news.common.network.model.SplashAdBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface StartupApi {
    @POST
    Observable<ResultBean<SplashAdBean>> getSplashAd(@Url String url);
    @POST
    Observable<ResultBean<HomeTitleBgBean>> getHomeTitleBg(@Url String url);
}
