package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.NewsDetailBaseInfoBean;

import io.reactivex.o;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Collect, uncollect and zan calls return an untyped payload; only getNewsDetail yields a typed
 * bean.
 */
public interface NewsDetailApi {
    @POST
    o<ResultBean<Object>> collectNews(@Url String url, @Body ac body);
    @POST
    o<ResultBean<Object>> cancelCollectNews(@Url String url, @Body ac body);
    @POST
    o<ResultBean<Object>> sendZan(@Url String url, @Body ac body);
    /**
     * This is the only call in this interface whose payload is typed.
     */
    @POST
    o<ResultBean<NewsDetailBaseInfoBean>> getNewsDetail(@Url String url, @Body ac body);
}
