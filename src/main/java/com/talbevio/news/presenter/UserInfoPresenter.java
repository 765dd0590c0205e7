/*
 * Presenter for password recovery. requestValidateCode posts a phone number to the validate-code
 * endpoint. findPassword posts the phone, that code and a new password hashed with Md5Utils.md5,
 * then shows the returned user info. Failures reach the view through separate handlers for the
 * code and the reset; server error codes are only logged. findPassword shows a loading state while
 * its request runs, and detach clears the view so late responses are dropped.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.api2.UserApi;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.Md5Utils;
import com.talbevio.news.mvp.UserInfoContract;

import java.util.HashMap;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class UserInfoPresenter implements UserInfoContract.Presenter {

    private UserInfoContract.View view;

    public UserInfoPresenter(UserInfoContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void requestValidateCode(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        // The phone number is sent as given; no format check is done here.
        params.put("phone", phone);
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.GET_VALIDATE_CODE, params, new SimpleCallback<Object>() {
            // Only signals that the request succeeded; the returned object is ignored.
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.onValidateCodeSent();
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String cacheKey, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).modifyPassword(cacheKey, body);
            }

            @Override
            public void onFailure(Throwable e, String errorInfo) {
                if (view != null) {
                    view.showValidateCodeError(e, errorInfo);
                }
            }


        }, view);
    }

    @Override
    public void findPassword(String phone, String validateCode, String newPwd) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Only the MD5 hash of the new password goes into the request, never the plain text.
        params.put("password", Md5Utils.md5(newPwd));
        params.put("validate_code", validateCode);
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.FIND_PASSWORD, params, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (view != null) {
                    // hideLoading is called here and in onFailure; onResult only logs.
                    view.hideLoading();
                    view.showUserInfo(userInfoBean);
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<UserInfoBean>> buildRequest(String cacheKey, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).getOtherUserInfo(cacheKey, body);
            }

            @Override
            public void onFailure(Throwable e, String errorInfo) {
                // Reset failures use the generic showError, while code failures above use
                // showValidateCodeError.
                if (view != null) {
                    view.hideLoading();
                    view.showError(e, errorInfo);
                }
            }


        }, view);
    }
}
