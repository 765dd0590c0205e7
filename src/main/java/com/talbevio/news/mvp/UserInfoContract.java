package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.UserInfoBean;

/**
 * Pairs the user-info presenter with its view; reading and saving report errors through separate
 * callbacks.
 */
public interface UserInfoContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestUserInfo(String amuserId);

        /**
         * Updates a single field, named by user_key, to user_value.
         */
        void updateUserInfo(String user_id, String user_key, String user_value);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showUserInfo(UserInfoBean userInfoBean);

        void showError(Throwable e, String message);

        void showUpdateError(Throwable e, String message);

        void onSaveSuccess();

    }

}
