/*
 * Declares one Retrofit POST that sends a caller-built body to a URL given on each call and emits
 * a list of message items inside ResultBean.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.MessageItemBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessageApi {
    @POST
    Observable<ResultBean<List<MessageItemBean>>> getMessageList(@Url String url, @Body RequestBody body);
}
