/*
 * Loads a page of messages and passes it to the view together with its page number.
 * requestMessages posts the page and a timestamp through ApiClient, and MessageApi's
 * getMessageList performs the call. The callbacks report the data or the error to the view unless
 * detach has set it to null.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.MessageApi;
import com.talbevio.news.common.network.model.MessageItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.MessageContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MessagePresenter implements MessageContract.Presenter {

    /**
     * Null after detach; every callback checks it before use.
     */
    private MessageContract.View view;

    public MessagePresenter(MessageContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    /**
     * page is final because the success callback passes it back to the view with the results.
     */
    @Override
    public void requestMessages(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the collect and comment lists, this request sends no user_id.
        params.put("page", page);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_MESSAGE,
                params, new SimpleCallback<List<MessageItemBean>>() {
                    @Override
                    public void onSuccess(List<MessageItemBean> data) {
                        if(null != view) {
                            // A null list becomes an empty one, and the page number goes back
                            // unchanged, e.g. a reply to page 2 arrives with 2.
                            view.showMessages(null == data ? new ArrayList<MessageItemBean>() : data, page);
                        }
                    }

                    @Override
                    public io.reactivex.Observable<ResultBean<List<MessageItemBean>>> buildRequest(String url, RequestBody body) {
                        return RetrofitManager.createService(MessageApi.class).getMessageList(url, body);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        if(null != view){
                            view.showError(t,msg);
                        }
                    }

                    @Override
                    public void onResult(int errCode, String msg) {
                        // Server error codes only reach the log.
                        LogUtils.debug(this.getClass().getSimpleName(),"====errorCode=="+errCode+"=="+"msg==="+"========"+msg);
                    }
                }, view);
    }
}
