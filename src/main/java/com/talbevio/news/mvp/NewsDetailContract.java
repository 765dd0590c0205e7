/*
 * Extends the collect and like contract with loading one news detail by id and type, and with
 * sending a comment. The view adds the detail result, showError, a separate showRelatedError, and
 * onSubmitDone.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.NewsDetailBaseInfoBean;

public interface NewsDetailContract {

    interface Presenter extends CollectZanContract.Presenter{

        void requestNewsDetail(String newsId, String newsType);

        void sendComment(String newsId, String newsTitle, String content, String newsType);

    }

    interface View extends CollectZanContract.View<Presenter> {

        void showNewsDetail(NewsDetailBaseInfoBean newsDetailBaseInfoBean);

        void showError(Throwable e, String msg);

        void showRelatedError(Throwable e, String msg);

        void onSubmitDone();
    }

}
