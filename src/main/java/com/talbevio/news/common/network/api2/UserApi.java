package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.UserInfoBean;

import io.reactivex.o;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Profile reads and writes share the UserInfoBean result type; the password and registration calls
 * return an untyped payload.
 */
public interface UserApi {
    @POST
    o<ResultBean<UserInfoBean>> getUserInfo(@Url String url, @Body ac body);
    /**
     * The result type matches getUserInfo, so callers can reuse one handler for both.
     */
    @POST
    o<ResultBean<UserInfoBean>> modifyUserInfo(@Url String url, @Body ac body);
    @POST
    o<ResultBean<UserInfoBean>> getOtherUserInfo(@Url String url, @Body ac body);
    /**
     * The result data is typed Object, so callers can only check the wrapper, not the payload.
     */
    @POST
    o<ResultBean<Object>> modifyPassword(@Url String url, @Body ac body);
    @POST
    o<ResultBean<Object>> registerUser(@Url String url, @Body ac body);
}
