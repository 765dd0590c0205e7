/*
 * Declares one Retrofit POST that sends a caller-built body to a URL given on each call and emits
 * the update-version info inside ResultBean.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.UpdateVersionBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VersionApi {
    @POST
    Observable<ResultBean<UpdateVersionBean>> checkUpdateVersion(@Url String url, @Body RequestBody body);
}
