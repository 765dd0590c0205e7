/*
 * Loads pages of the current user's comments for the view. requestMyComments posts the user id,
 * the page and a timestamp through ApiClient, and MyCommentApi's getMyCommentList performs the
 * call. The callbacks pass either the list with its page number or the error to the view, and skip
 * all UI work once detach has cleared the view.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.MyCommentApi;
import com.talbevio.news.common.network.model.MyCommentItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.MyCommentContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MyCommentPresenter implements MyCommentContract.Presenter {
    /**
     * Shared by the callbacks; null after detach.
     */
    private MyCommentContract.View view;

    public MyCommentPresenter(MyCommentContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * page is final so the success callback can hand it back along with the results.
     */
    @Override
    public void requestMyComments(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("page", page);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_COMMENT,
                params, new SimpleCallback<List<MyCommentItemBean>>() {
                    @Override
                    public void onSuccess(List<MyCommentItemBean> data) {
                        if(null != view) {
                            // A null list is replaced with an empty one so the view always gets a
                            // list; the page number comes back unchanged, e.g. 2 in, 2 out.
                            view.showMyComments(null == data ? new ArrayList<MyCommentItemBean>() : data, page);
                        }
                    }

                    @Override
                    public io.reactivex.Observable<ResultBean<List<MyCommentItemBean>>> buildRequest(String url, RequestBody body) {
                        return RetrofitManager.createService(MyCommentApi.class).getMyCommentList(url, body);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        if(null != view){
                            view.showError(t,msg);
                        }
                    }
                    @Override
                    public void onResult(int errCode, String msg) {
                        // Error codes only reach the log.
                        LogUtils.debug(this.getClass().getSimpleName(),"====errorCode=="+errCode+"=="+"msg==="+"========"+msg);
                    }
                }, view);
    }

    @Override
    public void detach() {
        // After this, late responses are dropped instead of reaching the view.
        this.view = null;
    }
}
