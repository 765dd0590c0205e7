/*
 * Declares collect, cancel-collect, like and status calls, which NewsDetailContract and
 * VideoListContract extend on both sides. Results come back with the list position and the object
 * id, so the view can tell which row changed.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.NewsCollectZanStatusBean;

/**
 * Shared collect and like contract; its View is generic so that other contracts can extend it.
 */
public interface CollectZanContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void collectVideo(int position, String objId, String objName, String objImg, String objType);

        void cancelCollect(int position, String objId, String objType);

        /**
         * In VideoListPresenter, index 0 sets the like flag and 1 sets the collect flag; any other
         * value changes neither.
         */
        void updateUserStatus(String newsId, String type, int index, boolean value);

        void likeVideo(int position, String objId, String objType);

        void loadUserStatus(String newsId, String type);
    }

    interface View<T> extends com.talbevio.news.video.base.MvpView<T>  {

        void onCancelCollectSuccess(int position, String objId);

        void onCollectResult(int position, String objId, int code, String msg);

        void showUserStatus(NewsCollectZanStatusBean newsCollectZanStatusBean);

        void showMessage(String errorMessage);

        void onLikeResult(int position, String objId, int code, String msg);

    }

}
