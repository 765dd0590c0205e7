/*
 * Handles account sign-up and validation-code requests for a ProfileContract view. Each method
 * builds a map with the phone, any other fields and a millisecond timestamp. It passes the map
 * with an anonymous SimpleCallback to ApiClient.post, and the callback maps the reply to view
 * calls. The callbacks skip the view once detach has nulled it. Neither method shows a loading
 * indicator.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api2.UserApi;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.Md5Utils;
import com.talbevio.news.mvp.ProfileContract;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RegisterPresenter implements ProfileContract.Presenter {

    private ProfileContract.View view;

    /**
     * Setting the presenter on the view in the constructor wires both directions at creation.
     */
    public RegisterPresenter(ProfileContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void register(String phone, String password, String validateCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The password is sent only as the string returned by Md5Utils.md5, never as typed.
        params.put("password", Md5Utils.md5(password));
        // The validation code is sent exactly as entered; no empty check is made here.
        params.put("validate_code", validateCode);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.REGISTER_USER, params, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean registerBean) {
                if (view != null) {
                    // The reply is parsed as a UserInfoBean and handed to showUserInfo, so a
                    // successful registration goes straight to showing the profile.
                    view.showUserInfo(registerBean);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (view != null) {
                    view.showError(e, msg);
                }
            }

            @Override
            public void onResult(int errorCode, String msg) {
                // This only logs. Success and failure reach the view through the two callbacks
                // above.
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<UserInfoBean>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).modifyUserInfo(timeStamp, body);
            }
        }, view);
    }

    @Override
    public void requestValidateCode(String phone) {
        // Only the phone and a timestamp are sent. The server reply is not read; success only
        // triggers onValidateCodeSent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_VALIDATE_CODE, params, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    view.onValidateCodeSent();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (view != null) {
                    // Errors here use showValidateCodeError, kept apart from the showError used
                    // for registration.
                    view.showValidateCodeError(e, msg);
                }
            }

            @Override
            public void onResult(int errorCode, String msg) {
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).modifyPassword(timeStamp, body);
            }
        }, view);
    }

}
