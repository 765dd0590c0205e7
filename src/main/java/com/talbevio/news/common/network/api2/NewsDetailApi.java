/*
 * Declares four Retrofit POST calls for a news item, each with a URL and body supplied by the
 * caller: collect, cancel collect, like, and fetch the base detail info.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.NewsDetailBaseInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NewsDetailApi {
    /**
     * This call and the next two type their payload only as Object, so the ResultBean wrapper is
     * the only typed part of the reply.
     */
    @POST
    Observable<ResultBean<Object>> collectNews(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResultBean<Object>> cancelCollectNews(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResultBean<Object>> sendZan(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResultBean<NewsDetailBaseInfoBean>> getNewsDetail(@Url String url, @Body RequestBody body);
}
