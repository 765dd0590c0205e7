/*
 * Declares five Retrofit POST calls for user accounts, each sending a caller-built body to a URL
 * given on each call; three return UserInfoBean and two return an untyped payload.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserApi {
    @POST
    Observable<ResultBean<UserInfoBean>> getUserInfo(@Url String url, @Body RequestBody body);
    /**
     * This call shares UserInfoBean with the two lookups, so a modify reply is parsed into the
     * same shape as a fetched profile.
     */
    @POST
    Observable<ResultBean<UserInfoBean>> modifyUserInfo(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResultBean<UserInfoBean>> getOtherUserInfo(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResultBean<Object>> modifyPassword(@Url String url, @Body RequestBody body);
    @POST
    Observable<ResultBean<Object>> registerUser(@Url String url, @Body RequestBody body);
}
