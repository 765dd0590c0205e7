/*
 * Drives the collection screen: it fetches pages of the user's collected items, deletes a
 * collected item on the server, and records like and collect flags in a local database. Each
 * network call builds a parameter map and passes it to ApiClient.post with a SimpleCallback. That
 * callback's buildRequest picks the Retrofit service method, and its other methods route the
 * outcome back to the view. All the callbacks share the view field, which detach clears, so each
 * one checks it for null before touching the UI.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.CollectApi;
import com.talbevio.news.common.network.api2.NewsDetailApi;
import com.talbevio.news.common.network.model.CollectItemBean;
import com.talbevio.news.common.network.model.NewsCollectZanStatusBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.CollectContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

public class CollectPresenter implements CollectContract.Presenter {
    /**
     * Set in the constructor and set to null by detach; a response that arrives after that sees
     * null and skips its UI work.
     */
    private CollectContract.View view;

    public CollectPresenter(CollectContract.View view) {
        this.view = view;
        // Registers this presenter with the view, so constructing the presenter is enough to
        // connect both sides.
        view.setPresenter(this);
    }

    /**
     * Requests one page of the current user's collected items; page is final because the success
     * callback hands it back to the view unchanged.
     */
    @Override
    public void requestCollects(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("page", page);
        // Current time in milliseconds as text; both requests in this class carry it, so no two
        // request bodies are identical.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_MY_COLLECT,
                params, new SimpleCallback<List<CollectItemBean>>() {
                    @Override
                    public void onSuccess(List<CollectItemBean> data) {
                        if(null != view) {
                            // A null list from the server is replaced by an empty ArrayList, so
                            // the view always receives a list together with the page it answers,
                            // e.g. a reply to page 3 arrives with 3.
                            view.showCollects(null == data ? new ArrayList<CollectItemBean>() : data, page);
                        }
                    }

                    // Supplies the Retrofit call to run; url and body are handed in by whoever
                    // invokes this callback.
                    @Override
                    public io.reactivex.Observable<ResultBean<List<CollectItemBean>>> buildRequest(String url, RequestBody body) {
                        return RetrofitManager.createService(CollectApi.class).getCollectList(url, body);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        if(null != view){
                            view.showError(t,msg);
                        }
                    }
                    @Override
                    public void onResult(int errCode, String msg) {
                        // Only logs the code and message; nothing from this path reaches the view.
                        LogUtils.debug(this.getClass().getSimpleName(),"====errorCode=="+errCode+"=="+"msg==="+"========"+msg);
                    }
                }, view);
    }

    /**
     * Deletes one collected item on the server; position and objId are passed back through
     * onCancelCollectSuccess so the view can match the row it belongs to.
     */
    @Override
    public void cancelCollect(final int position,final String objId, String objType) {
        // Called before any null check, so the view must still be attached; both callbacks below
        // hide the indicator again.
        view.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("obj_id", objId);
        params.put("obj_type",objType);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.DELETE_COLLECT,
                params, new SimpleCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if(null != view){
                            view.hideLoading();
                            view.onCancelCollectSuccess(position,objId);
                        }
                    }

                    @Override
                    public io.reactivex.Observable<ResultBean<Object>> buildRequest(String url, RequestBody body) {
                        // The delete goes through NewsDetailApi's cancelCollectNews, not through
                        // CollectApi.
                        return RetrofitManager.createService(NewsDetailApi.class).cancelCollectNews(url, body);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        if(null != view){
                            view.hideLoading();
                            // Failure shows only the message text here, while requestCollects
                            // passes the throwable to showError.
                            view.showMessage(msg);
                        }
                    }
                    @Override
                    public void onResult(int errCode, String msg) {
                        LogUtils.debug(this.getClass().getSimpleName(),"====errorCode=="+errCode+"=="+"msg==="+"========"+msg);
                    }
                }, view);
    }

    /**
     * Stores a like or collect flag for one news item locally, keyed by the current user, type and
     * newsId; no network request is made.
     */
    @Override
    public void updateCollectStatus(final String newsId, final String type, final int kind, final boolean value) {
        // Loads the locally stored status record, creating it when missing
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<NewsCollectZanStatusBean>() {

            @Override
            public void subscribe(io.reactivex.ObservableEmitter<NewsCollectZanStatusBean> emitter) throws Exception {
                // LitePal query on the three keys; when several records match, only the first is
                // used.
                List<NewsCollectZanStatusBean> beans = DataSupport
                        .where("userId = ? and type = ? and newsId = ?", ApiEndpoints.userId
                                , type, newsId)
                        .find(NewsCollectZanStatusBean.class);
                NewsCollectZanStatusBean statusBean;

                if (null == beans || beans.isEmpty()) {
                    statusBean = new NewsCollectZanStatusBean();
                    statusBean.setType(type);
                    statusBean.setUserId(ApiEndpoints.userId);
                    statusBean.setNewsId(newsId);
                    // The new record is saved at once, so it exists in the database even before
                    // the subscriber sets a flag on it.
                    statusBean.save();
                } else {
                    statusBean = beans.get(0);
                }
                emitter.onNext(statusBean);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(view.bindLifecycle())
                .subscribe(new io.reactivex.functions.Consumer<NewsCollectZanStatusBean>() {
                    @Override
                    public void accept(NewsCollectZanStatusBean statusBean) throws Exception {
                        // kind 0 updates the like flag, kind 1 the collect flag
                        if (kind == 0) {
                            statusBean.setZan(value);
                        } else if (kind == 1) {
                            statusBean.setCollect(value);
                        }
                        // Saved a second time to write the changed flag; for a kind other than 0
                        // or 1 the record is saved unchanged.
                        statusBean.save();
                    }
                });
    }

    @Override
    public void detach() {
        this.view = null;
    }
}
