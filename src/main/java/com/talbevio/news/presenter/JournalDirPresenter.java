/*
 * Fetches the journal directory for one year and shows it on the view. The request is posted
 * through ApiClient with a SimpleCallback, whose buildRequest calls JournalApi's getJournalDir.
 * The callback routes success, failures and server error codes to the view, and each route checks
 * for a view cleared by detach.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.JournalApi;
import com.talbevio.news.common.network.model.JournalDirBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.JournalDirContract;

import java.util.HashMap;

import okhttp3.RequestBody;

public class JournalDirPresenter implements JournalDirContract.Presenter {
    /**
     * Shared by the callbacks; null once detach has run.
     */
    private JournalDirContract.View view;

    public JournalDirPresenter(JournalDirContract.View view ){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestJournalDir(String year) {
        HashMap<String, Object> params = new HashMap<>();
        // The year argument is sent under the key birthday.
        params.put("birthday", year);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_JOURNAL_DIR, params, new SimpleCallback<JournalDirBean>() {
            @Override
            public void onSuccess(JournalDirBean data) {
                if (null != view) {
                    // The bean is handed over as received, including null.
                    view.showJournalDir(data);
                }
            }

            @Override
            public io.reactivex.Observable<ResultBean<JournalDirBean>> buildRequest(String url, RequestBody body) {
                return RetrofitManager.createService(JournalApi.class).getJournalDir(url, body);
            }

            @Override
            public void onFailure(Throwable t, String msg) {
                if(null != view){
                    view.showError(t,msg);
                }
            }

            @Override
            public void onResult(int errCode, String msg) {
                // This presenter also reports server error codes to the view through showErrorCode
                // before logging them, which the other presenters do not.
                if(null != view){
                    view.showErrorCode(errCode,msg);
                }
                LogUtils.debug(this.getClass().getSimpleName(),"====errorCode=="+errCode+"=="+"msg==="+"========"+msg);
            }
        }, view);
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
