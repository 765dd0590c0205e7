/*
 * Drives a news detail screen. It loads the article, posts comments, adds and removes a collect
 * mark, sends a like, and reads the saved collect/like state from the local LitePal database. Each
 * network method fills a parameter map with ids, type and a millisecond timestamp. It passes the
 * map with an anonymous SimpleCallback and the view to ApiClient.post, and the callback's
 * buildRequest picks the NewsDetailApi call. The single view field is read by the callbacks and
 * nulled by detach, which is why they check it before use. collectVideo and likeVideo report
 * through onResult with the raw error code; the others use onSuccess and onFailure.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api2.NewsDetailApi;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.NewsCollectZanStatusBean;
import com.talbevio.news.common.network.model.NewsDetailBaseInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.NewsDetailContract;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

public class NewsDetailPresenter implements NewsDetailContract.Presenter {

    private NewsDetailContract.View view;

    /**
     * Registering with the view here lets the view call back into this presenter as soon as it is
     * built.
     */
    public NewsDetailPresenter(NewsDetailContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void sendComment(String newsId, String newsTitle, String content, String reviewType) {
        // No loading indicator is shown for comments. The view learns of the outcome only through
        // onSubmitDone or showError.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("obj_id", newsId);
        params.put("obj_title", newsTitle);
        params.put("user_comment", content);
        params.put("obj_type", reviewType);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SEND_COMMENTS, params, new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object status) {
                if (view != null) {
                    // The status object is not read, so any successful reply counts as submitted.
                    view.onSubmitDone();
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
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(NewsDetailApi.class).collectNews(timeStamp, body);
            }
        }, view);
    }

    @Override
    public void requestNewsDetail(String id, String type) {
        // Unlike the user actions, this request carries no user id, only the object id and type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("obj_id", id);
        params.put("obj_type", type);
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.GET_DETAIL_INFO, params, new SimpleCallback<NewsDetailBaseInfoBean>() {
            @Override
            public void onSuccess(NewsDetailBaseInfoBean data) {
                if (view != null) {
                    view.showNewsDetail(data);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (view != null) {
                    // Load failures go to showRelatedError, a separate view hook from the
                    // showError used by sendComment.
                    view.showRelatedError(e, msg);
                }
            }

            @Override
            public void onResult(int errorCode, String msg) {
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<NewsDetailBaseInfoBean>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(NewsDetailApi.class).getNewsDetail(timeStamp, body);
            }
        }, view);
    }

    @Override
    public void updateUserStatus(String newsId, String type, int index, boolean value) {

    }

    @Override
    public void cancelCollect(int pos, String objId, String objType) {
        // The indicator is shown before the request and hidden in both onSuccess and onFailure, so
        // it clears on either outcome.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("obj_id", objId);
        params.put("obj_type", objType);
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.DELETE_COLLECT, params, new SimpleCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.hideLoading();
                    // The anonymous class captures the pos and objId passed to cancelCollect, so
                    // the view gets back exactly the item it asked to change.
                    view.onCancelCollectSuccess(pos, objId);
                }
            }

            @Override
            public void onResult(int errorCode, String msg) {
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                if (view != null) {
                    view.hideLoading();
                    // Only the message text reaches the view here; the Throwable is not passed on.
                    view.showMessage(msg);
                }
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(NewsDetailApi.class).cancelCollectNews(timeStamp, body);
            }
        }, view);
    }

    @Override
    public void collectVideo(final int pos, final String objId, String name, String img, String objType) {
        // The indicator is hidden only in onResult below, which is also the only path by which the
        // outcome reaches the view.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("obj_id", objId);
        // Unlike likeVideo, the collect request also carries the item's name and image.
        params.put("obj_name", name);
        params.put("obj_img", img);
        params.put("obj_type", objType);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SET_COLLECT, params, new SimpleCallback<Object>() {

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onResult(int errorCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    // The raw errorCode and msg are handed on, so the view decides whether the
                    // collect succeeded.
                    view.onCollectResult(pos, objId, errorCode, msg);
                }
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(NewsDetailApi.class).collectNews(timeStamp, body);
            }
        }, view);
    }


    @Override
    public void likeVideo(final int pos, final String objId, final String objType) {
        // This mirrors collectVideo without the name and image fields. The view receives pos,
        // objId, the error code and the message through onLikeResult.
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", ApiEndpoints.userId);
        params.put("obj_id", objId);
        params.put("obj_type", objType);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SET_ZAN, params, new SimpleCallback<Object>() {

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }


            @Override
            public void onResult(int errorCode, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onLikeResult(pos, objId, errorCode, msg);
                }
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + msg);
            }

            @Override
            public Observable<ResultBean<Object>> buildRequest(String timeStamp, RequestBody body) {
                return RetrofitManager.createService(NewsDetailApi.class).sendZan(timeStamp, body);
            }
        }, view);
    }

    // Reads the locally stored collect/like status of this news item, or a fresh one if none is stored
    @Override
    public void loadUserStatus(final String newsId, final String newsType) {
        // The database query runs on the io scheduler and the bean is delivered on the Android
        // main thread. The subscribe call returns at once.
        Flowable.create(new FlowableOnSubscribe<NewsCollectZanStatusBean>() {
                    @Override
                    public void subscribe(FlowableEmitter<NewsCollectZanStatusBean> emitter) throws Exception {
                        // The three ? placeholders are bound in order to the user id, newsType and
                        // newsId. When several rows match, only the first is used.
                        List<NewsCollectZanStatusBean> list = DataSupport.where("userId = ? and type = ? and newsId = ?", ApiEndpoints.userId, newsType, newsId).find(NewsCollectZanStatusBean.class);
                        NewsCollectZanStatusBean bean;
                        if (list == null || list.isEmpty()) {
                            // When no row is stored, a new bean carrying only the user id, type
                            // and news id is emitted. It is not written to the database here.
                            bean = new NewsCollectZanStatusBean();
                            bean.setType(newsType);
                            bean.setNewsId(newsId);
                            bean.setUserId(ApiEndpoints.userId);
                        } else {
                            bean = list.get(0);
                        }
                        emitter.onNext(bean);
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<NewsCollectZanStatusBean>bindLifecycle())
                .subscribe(new Consumer<NewsCollectZanStatusBean>() {
                    @Override
                    public void accept(NewsCollectZanStatusBean bean) throws Exception {
                        if (view != null) {
                            view.showUserStatus(bean);
                        }
                    }
                });
    }
}
