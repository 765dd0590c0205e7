/*
 * Declares the collect-list screen. The presenter pages through collected items and cancels or
 * updates one by id. The view receives each page with its number, the cancel outcome for a
 * position, and messages or errors.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.CollectItemBean;

import java.util.List;

public interface CollectContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestCollects(int page);

        void cancelCollect(int position, String objId, String objType);

        void updateCollectStatus(String objId, String type, int index, boolean value);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void onCancelCollectSuccess(int position, String objId);

        void showMessage(String message);

        void showError(Throwable e, String errorMessage);

        void showCollects(List<CollectItemBean> collectItemBeanList, int page);

    }

}
