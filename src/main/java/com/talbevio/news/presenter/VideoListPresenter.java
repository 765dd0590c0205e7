/*
 * Drives the video list. It fetches a page of videos for a category, merges per-user like and
 * collect flags from the local LitePal table into the items, and caches or reads whole pages per
 * category. Collect, cancel-collect, like and play-count requests also go through ApiClient.post
 * with a SimpleCallback whose buildRequest picks the Retrofit endpoint. Results reach the single
 * view field, which detach clears; most callbacks check it first.
 */
package com.talbevio.news.presenter;

import android.text.TextUtils;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.api2.NewsDetailApi;
import com.talbevio.news.common.network.api2.VideoApi;
import com.talbevio.news.common.network.model.NewsCollectZanStatusBean;
import com.talbevio.news.common.network.model.VideoItemBean;
import com.talbevio.news.common.network.model.VideoListBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.VideoListContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

public class VideoListPresenter implements VideoListContract.Presenter {

    /**
     * Set in the constructor and cleared by detach. collectVideo, cancelCollect, likeVideo,
     * applyUserStatus and updateUserStatus use it without a null check, so they must only be
     * called while a view is attached; loadVideoList checks it before calling applyUserStatus.
     */
    private VideoListContract.View view;

    public VideoListPresenter(VideoListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadVideoList(final int page, int categoryId) {
        // The category and page go in as Integers and the timestamp as a decimal string of epoch
        // milliseconds; buildRequest forwards the sign and params it is given to getVideoList.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("page", page);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.GET_VIDEO_LIST, map, new SimpleCallback<VideoListBean>() {
            @Override
            public io.reactivex.Observable<ResultBean<VideoListBean>> buildRequest(String sign, RequestBody params) {
                return RetrofitManager.createService(VideoApi.class).getVideoList(sign, params);
            }

            @Override
            public void onSuccess(VideoListBean videoListBean) {
                // A null video_list becomes an empty list, so both branches below and
                // applyUserStatus always get a non-null list and the view gets an empty page.
                List<VideoItemBean> beanList = videoListBean.getVideo_list();
                if (beanList == null)
                    beanList = new ArrayList<>();
                // When ApiEndpoints.userId is empty, the list is shown without local status;
                // otherwise the stored flags are applied first, while a view is still attached.
                if (TextUtils.isEmpty(ApiEndpoints.userId)) {
                    if (view != null)
                        view.showVideoList(beanList, page);
                } else if (view != null) {
                    // The list is not shown here; applyUserStatus shows it later on the main
                    // thread, once the status lookup finishes.
                    applyUserStatus(beanList, page);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                if (view != null)
                    view.showError(e, errorMessage);
            }

            @Override
            public void onResult(int errorCode, String errorMessage) {
                if (view != null)
                    view.showErrorCode(errorCode, errorMessage);
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMessage);
            }
        }, view);
    }

    /**
     * Looks up each item's status on the io scheduler, gathers the mapped items with toList in
     * their original order, and hands the whole list to showVideoList on the main thread under the
     * view's lifecycle transformer. An empty input still emits one empty list.
     */
    @Override
    public void applyUserStatus(List<VideoItemBean> beanList, final int page) {
        // Merge the locally stored like/collect state into each item
        io.reactivex.Observable.fromIterable(beanList).map(new io.reactivex.functions.Function<VideoItemBean, VideoItemBean>() {
            @Override
            public VideoItemBean apply(VideoItemBean videoItemBean) throws Exception {
                // userId is read per item at mapping time; when it is empty, both flags are forced
                // to false and no query runs.
                if (TextUtils.isEmpty(ApiEndpoints.userId)) {
                    videoItemBean.setZan(false);
                    videoItemBean.setCollect(false);
                } else {
                    // ApiEndpoints.userId is used as the userId key; type "2" selects the video
                    // status rows, and only the first match is used.
                    List<NewsCollectZanStatusBean> list = DataSupport.where("userId = ? and type = ? and newsId = ?", ApiEndpoints.userId, 2 + "", videoItemBean.getDetailId()).find(NewsCollectZanStatusBean.class);
                    // With no stored row, the item keeps the zan and collect values it already
                    // had.
                    if (list != null && !list.isEmpty()) {
                        NewsCollectZanStatusBean bean = list.get(0);
                        videoItemBean.setZan(bean.isZan());
                        videoItemBean.setCollect(bean.isCollect());
                    }
                }
                return videoItemBean;
            }
        }).toList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(view.<List<VideoItemBean>>bindLifecycle()).subscribe(new io.reactivex.functions.Consumer<List<VideoItemBean>>() {
            @Override
            public void accept(List<VideoItemBean> videoItemBeanList) throws Exception {
                if (view != null)
                    view.showVideoList(videoItemBeanList, page);
            }
        });
    }

    /**
     * Reports a play for video_id with a timestamp, and nothing reaches the view: onSuccess and
     * onFailure are empty, and onResult only logs.
     */
    @Override
    public void increaseVideoNum(String videoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SET_VIDEO_NUMS, map, new SimpleCallback<Object>() {
            @Override
            public io.reactivex.Observable<ResultBean<Object>> buildRequest(String sign, RequestBody params) {
                return RetrofitManager.createService(VideoApi.class).sendVideoNum(sign, params);
            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {

            }

            @Override
            public void onResult(int errorCode, String errorMessage) {
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMessage);
            }
        }, view);
    }

    /**
     * Replaces the cached page for one category by deleting rows tagged with categoryId, then
     * tagging each bean and saving them all. Saving first would let the delete remove the new rows
     * too. Example: 10 rows cached for "5" and 8 new beans leave 8 rows; an empty list just clears
     * the category.
     */
    @Override
    public void cacheVideoList(List<VideoItemBean> beanList, String categoryId) {
        DataSupport.deleteAll(VideoItemBean.class, "cacheCategoryId = ? ", categoryId);
        for (VideoItemBean bean : beanList) {
            bean.setCacheCategoryId(categoryId);
        }
        DataSupport.saveAll(beanList);
    }

    /**
     * Reads back the rows that cacheVideoList tagged with this category id.
     */
    @Override
    public List<VideoItemBean> getCachedVideoList(String category_id) {
        return DataSupport.where("cacheCategoryId = ?", category_id).find(VideoItemBean.class);
    }

    /**
     * Shows loading, then posts user_id, obj_id, obj_name, obj_img, obj_type and a timestamp to
     * collectNews. Only onResult acts here: it hides loading and passes position, objId and the
     * server code and message to onCollectResult. onSuccess and onFailure are empty.
     */
    @Override
    public void collectVideo(final int position, final String objId, String objName, String objImg, String objType) {
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", ApiEndpoints.userId);
        map.put("obj_id", objId);
        map.put("obj_name", objName);
        map.put("obj_img", objImg);
        map.put("obj_type", objType);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SET_COLLECT, map, new SimpleCallback<Object>() {
            @Override
            public io.reactivex.Observable<ResultBean<Object>> buildRequest(String sign, RequestBody params) {
                return RetrofitManager.createService(NewsDetailApi.class).collectNews(sign, params);
            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {

            }

            @Override
            public void onResult(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onCollectResult(position, objId, errorCode, errorMessage);
                }
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMessage);
            }
        }, view);
    }

    /**
     * Shows loading, then sends user_id, obj_id, obj_type and a timestamp to cancelCollectNews.
     */
    @Override
    public void cancelCollect(final int position, final String objId, String objType) {
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", ApiEndpoints.userId);
        map.put("obj_id", objId);
        map.put("obj_type", objType);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.DELETE_COLLECT, map, new SimpleCallback<Object>() {
            @Override
            public io.reactivex.Observable<ResultBean<Object>> buildRequest(String sign, RequestBody params) {
                return RetrofitManager.createService(NewsDetailApi.class).cancelCollectNews(sign, params);
            }

            @Override
            public void onSuccess(Object data) {
                // Here the result goes through onSuccess and onFailure; onCancelCollectSuccess receives the
                // position and the object id.
                if (view != null) {
                    view.hideLoading();
                    view.onCancelCollectSuccess(position, objId);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                // A failed cancel hides loading and shows the message, without reporting position
                // or objId.
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(errorMessage);
                }
            }

            // Only logs; result codes from this request are not passed to the view here.
            @Override
            public void onResult(int errorCode, String errorMessage) {
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMessage);
            }
        }, view);
    }

    /**
     * Works like collectVideo: it shows loading, posts user_id, obj_id, obj_type and a timestamp
     * to sendZan, and in onResult hides loading and calls onLikeResult with position, objId, code
     * and message.
     */
    @Override
    public void likeVideo(final int position, final String objId, String objType) {
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", ApiEndpoints.userId);
        map.put("obj_id", objId);
        map.put("obj_type", objType);
        map.put("time", String.valueOf(System.currentTimeMillis()));
        ApiClient.post(ApiEndpoints.Endpoint.SET_ZAN, map, new SimpleCallback<Object>() {
            @Override
            public io.reactivex.Observable<ResultBean<Object>> buildRequest(String sign, RequestBody params) {
                return RetrofitManager.createService(NewsDetailApi.class).sendZan(sign, params);
            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {

            }

            @Override
            public void onResult(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onLikeResult(position, objId, errorCode, errorMessage);
                }
                LogUtils.debug(this.getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMessage);
            }
        }, view);

    }

    /**
     * On the io scheduler, finds the first status row for the current user, type and newsId, or
     * creates and saves one with default flags. On the main thread it then sets one flag and saves
     * again. Example: ("42", "2", 1, true) leaves the row for news 42 with collect true; any
     * statusType other than 0 or 1 still creates the row but changes no flag.
     */
    @Override
    public void updateUserStatus(final String newsId, final String type, final int statusType, final boolean value) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<NewsCollectZanStatusBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<NewsCollectZanStatusBean> e) throws Exception {
                // Unlike applyUserStatus, the type comes from the caller instead of being fixed to
                // "2".
                List<NewsCollectZanStatusBean> list = DataSupport.where("userId = ? and type = ? and newsId = ?", ApiEndpoints.userId, type, newsId).find(NewsCollectZanStatusBean.class);
                NewsCollectZanStatusBean bean = null;
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                } else {
                    bean = new NewsCollectZanStatusBean();
                    bean.setType(type);
                    bean.setUserId(ApiEndpoints.userId);
                    bean.setNewsId(newsId);
                    bean.save();
                }
                e.onNext(bean);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(view.bindLifecycle()).subscribe(new io.reactivex.functions.Consumer<NewsCollectZanStatusBean>() {
            @Override
            public void accept(NewsCollectZanStatusBean statusBean) throws Exception {
                if (statusType == 0) {
                    statusBean.setZan(value);
                } else if (statusType == 1) {
                    statusBean.setCollect(value);
                }
                // This second save runs on the main thread, since accept follows observeOn.
                statusBean.save();
            }
        });
    }

    /**
     * Empty here, so this presenter never calls showUserStatus.
     */
    @Override
    public void loadUserStatus(final String newsId, final String type) {
    }

    /**
     * Clears the view, so pending callbacks that check it skip their view calls.
     */
    @Override
    public void detach() {
        view = null;
    }
}
