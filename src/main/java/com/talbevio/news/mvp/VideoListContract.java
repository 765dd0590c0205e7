/*
 * Extends the collect and like contract with paged video loading by category, a play-count report,
 * status merging and per-category caching. VideoListPresenter implements it, and its
 * applyUserStatus ends in showVideoList.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.VideoItemBean;

import java.util.List;

public interface VideoListContract {

    interface Presenter extends CollectZanContract.Presenter {

        void loadVideoList(final int page, int categoryId);

        void increaseVideoNum(String videoId);

        void applyUserStatus(List<VideoItemBean> beanList, final int page);

        void cacheVideoList(List<VideoItemBean> beanList, final String categoryId);
        List<VideoItemBean> getCachedVideoList(final String category_id);
    }

    interface View extends CollectZanContract.View<Presenter>{

        void showError(Throwable e, String msg);

        void showVideoList(List<VideoItemBean> beanList, final int page);

        void showErrorCode(int code, String errorCode);
    }

}
