/*
 * Changes a user's password on the server and tells the view when the change succeeds.
 * resetPassword shows a loading indicator, hashes both the new and the old password into the
 * parameter map, and posts them through ApiClient. UserApi's modifyPassword is the Retrofit call.
 * The callbacks hide the indicator and report success or the error unless detach has cleared the
 * view.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.UserApi;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.Md5Utils;
import com.talbevio.news.mvp.ResetPasswordContract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {

    /**
     * Null after detach; each callback checks it.
     */
    private ResetPasswordContract.View view;


    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void resetPassword(String phone, String newPassword, String oldPassword) {
        // Called without a null check, so the view must be attached when resetPassword runs.
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Both passwords are hashed with Md5Utils, the new one under password and the old one
        // under old_password, so neither is sent as plain text.
        params.put("password", Md5Utils.md5(newPassword));
        params.put("old_password", Md5Utils.md5(oldPassword));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.RESET_PASSWORD, params, new SimpleCallback<Object>() {
            // The response body is ignored; only the fact of success reaches the view.
            @Override
            public void onSuccess(Object data) {
                if(view != null){
                    view.hideLoading();
                    view.onResetSuccess();
                }
            }

            @Override
            public io.reactivex.Observable<ResultBean<Object>> buildRequest(String url, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).modifyPassword(url, body);
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                if(null != view){
                    view.hideLoading();
                    view.showError(t,msg);
                }
            }

            @Override
            public void onResult(int errCode, String msg) {
                // Error codes are only written to the log.
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errCode + "=="
                        + "msg===" + "========" + msg);
            }
        }, view);
    }
}
