/*
 * Declares one Retrofit POST that sends a caller-built body to a URL given on each call and emits
 * a ModifyInfoBean, whose only field is a user photo string.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.ModifyInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ModifyInfoApi {
    @POST
    Observable<ResultBean<ModifyInfoBean>> modifyInfo(@Url String url, @Body RequestBody body);
}
