/*
 * Declares one Retrofit POST that sends a caller-built body to a URL given on each call and emits
 * the user's comment items as a list inside ResultBean.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.MyCommentItemBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MyCommentApi {
    @POST
    Observable<ResultBean<List<MyCommentItemBean>>> getMyCommentList(@Url String url, @Body RequestBody body);
}
