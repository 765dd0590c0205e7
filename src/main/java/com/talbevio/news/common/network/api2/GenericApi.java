/*
 * Declares one catch-all POST that sends any prepared body to any URL and leaves the payload
 * untyped as Object inside ResultBean.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GenericApi {
    @POST
    Observable<ResultBean<Object>> postBody(@Url String url, @Body RequestBody body);
}
