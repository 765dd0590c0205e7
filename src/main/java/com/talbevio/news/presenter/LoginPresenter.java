/*
 * Signs a user in either with a phone number and password or with a WeChat openid plus profile
 * fields, then shows the returned user info. Both methods show a loading indicator, post their
 * parameters through ApiClient and use UserApi's getUserInfo as the Retrofit call, so the two
 * flows differ only in endpoint and parameters. Success and failure both hide the indicator, and
 * every callback skips the view once detach has cleared it.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.UserApi;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.Md5Utils;
import com.talbevio.news.mvp.ProfileEditContract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginPresenter implements ProfileEditContract.Presenter {
    /**
     * Shared by both login flows; null after detach.
     */
    private ProfileEditContract.View view;

    public LoginPresenter(ProfileEditContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void loginByPhone(String phone, String password) {
        // Runs before the null-guarded callbacks, so the view must be attached when this method is
        // called.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The password is hashed with Md5Utils before it goes into the map; the plain text is
        // never placed in the parameters.
        params.put("password", Md5Utils.md5(password));
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.LOGIN_USER, params, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (null != view) {
                    view.hideLoading();
                    view.showUserInfo(data);
                }
            }

            // Both login endpoints share this Retrofit method; only the endpoint and the
            // parameters differ.
            @Override
            public io.reactivex.Observable<ResultBean<UserInfoBean>> buildRequest(String url, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).getUserInfo(url, body);
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                if(null != view){
                    view.hideLoading();
                    // hideLoading runs first so the indicator does not stay on screen behind the
                    // error.
                    view.showError(t,msg);
                }
            }

            @Override
            public void onResult(int errCode, String msg) {
                // Error codes are only logged; the view is not told anything from this path.
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errCode + "=="
                        + "msg===" + "========" + msg);
            }
        }, view);
    }

    /**
     * Logs in with an openid and profile fields; all values are sent as given, without hashing or
     * validation.
     */
    @Override
    public void loginByWechat(String openid, String nickName, String userPhoto, String sex) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid",openid);
        // The nickname goes under the key nike_name, the same key ModifyInfoPresenter uses.
        params.put("nike_name",nickName);
        params.put("user_photo",userPhoto);
        params.put("sex",sex);
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.WX_LOGIN, params, new SimpleCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if(view !=null){
                    view.hideLoading();
                    view.showUserInfo(data);
                }
            }

            @Override
            public io.reactivex.Observable<ResultBean<UserInfoBean>> buildRequest(String url, RequestBody body) {
                return RetrofitManager.createService(UserApi.class).getUserInfo(url, body);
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
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errCode + "=="
                        + "msg===" + "========" + msg);
            }
        }, view);
    }
}
