/*
 * Loads the list of entries for one journal issue and shows it on the view. requestJournalDetail
 * posts the periodical id and a timestamp through ApiClient, and buildRequest chooses JournalApi's
 * list call. The callbacks forward the result or the error to the view unless detach has already
 * set it to null.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.JournalApi;
import com.talbevio.news.common.network.model.JournalDetailListItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.JournalDetailContract;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class JournalDetailPresenter implements JournalDetailContract.Presenter {
    /**
     * Set to null by detach; every callback checks it before calling into the UI.
     */
    private JournalDetailContract.View view;
    public JournalDetailPresenter(JournalDetailContract.View view ){
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void requestJournalDetail(String periodicalId) {
        HashMap<String, Object> params = new HashMap<>();
        // periodicalId is sent exactly as given, with no null or empty check.
        params.put("periodical_id", periodicalId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_JOURNAL_DETAIL_LIST, params, new SimpleCallback<List<JournalDetailListItemBean>>() {
            @Override
            public void onSuccess(List<JournalDetailListItemBean> data) {
                if (null != view) {
                    // Unlike the paged presenters, a null list is passed to the view unchanged.
                    view.showJournalDetailList(data);
                }
            }

            @Override
            public io.reactivex.Observable<ResultBean<List<JournalDetailListItemBean>>> buildRequest(String url, RequestBody body) {
                return RetrofitManager.createService(JournalApi.class).getJournalDetailList(url, body);
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                if(null != view){
                    view.showError(t,msg);
                }
            }

            @Override
            public void onResult(int errCode, String msg) {
                // Server error codes are only logged here and are not shown to the user.
                LogUtils.debug(this.getClass().getSimpleName(),"====errorCode=="+errCode+"=="+"msg==="+"========"+msg);
            }
        },view);
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
