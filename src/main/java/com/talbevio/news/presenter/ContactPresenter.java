/*
 * Presenter that fetches contact details and hands them to its view. The constructor links the
 * view back to this presenter, and detach drops the view so that a response arriving later is
 * ignored. The request sends no parameters; server error codes are only logged and transport
 * failures are ignored.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.api2.ContactApi;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.ContactInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.ContactContract;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class ContactPresenter implements ContactContract.Presenter {

    private ContactContract.View view;

    public ContactPresenter(ContactContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void requestContactInfo() {
        ApiClient.post(ApiEndpoints.Endpoint.CONTACT_US, null, new SimpleCallback<ContactInfoBean>() {
            @Override
            public void onSuccess(ContactInfoBean contactInfoBean) {
                if (view != null) {
                    view.showContactInfo(contactInfoBean);
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<ContactInfoBean>> buildRequest(String cacheKey, RequestBody body) {
                // Only the cache key is passed on; the request body handed to this method is not
                // used here.
                return RetrofitManager.createService(ContactApi.class).getContactInfo(cacheKey);
            }

            @Override
            public void onFailure(Throwable e, String errorInfo) {

            }
        }, view);
    }
}
