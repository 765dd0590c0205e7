package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;

import io.reactivex.o;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GenericApi {
    @POST
    o<ResultBean<Object>> postBody(@Url String url, @Body ac body);
}
