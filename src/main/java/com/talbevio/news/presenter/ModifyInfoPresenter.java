/*
 * Updates one field of the current user's profile on the server and reports the new value to the
 * view. modifyUserInfo chooses which parameter to send from the type code. It posts the request
 * through ApiClient, with ModifyInfoApi's modifyInfo as the Retrofit call. On success the view
 * gets either the photo the server returned or the text that was submitted.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.ModifyInfoApi;
import com.talbevio.news.common.network.model.ModifyInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.ComplaintContract;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class ModifyInfoPresenter implements ComplaintContract.Presenter {
    /**
     * Set to null by detach; the callbacks check it before use.
     */
    private ComplaintContract.View view;

    public ModifyInfoPresenter(ComplaintContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void modifyUserInfo(int type, String info, ArrayList<String> picArr) {
        // Shown before the request and hidden again by both the success and the failure callback.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id",ApiEndpoints.userId);
        // 0: photo, 1: nickname, 2: sex
        if(type == 0) {
            // For a photo change the whole picArr list is sent as the value.
            params.put("user_photo",picArr);
        }else if(type == 1){
            params.put("nike_name",info);
        }else if(type == 2){
            params.put("sex",info);
        }
        // A type outside 0 to 2 adds no field, so only user_id and time are sent.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.MODIFY_INFO, params, new SimpleCallback<ModifyInfoBean>() {
            @Override
            public void onSuccess(ModifyInfoBean data) {
                if(view != null){
                    view.hideLoading();
                    // For type 0 the view gets the photo value from the returned bean; for
                    // nickname or sex it gets the submitted info string back, e.g. type 2 with a
                    // new sex value passes that same text on.
                    if(type == 0) {
                        view.onModifySuccess(type, data.getUser_photo());
                    }else {
                        view.onModifySuccess(type,info);
                    }
                }
            }

            @Override
            public io.reactivex.Observable<ResultBean<ModifyInfoBean>> buildRequest(String url, RequestBody body) {
                return RetrofitManager.createService(ModifyInfoApi.class).modifyInfo(url, body);
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                if(null != view){
                    view.hideLoading();
                    // Failure shows only the message text, not the throwable.
                    view.showMessage(msg);
                }
            }

            @Override
            public void onResult(int errCode, String msg) {
                // Error codes are only logged.
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errCode + "=="
                        + "msg===" + "========" + msg);
            }
        }, view);

    }
}
