package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.UserInfoBean;

/**
 * Pairs the profile presenter with its view.
 */
public interface ProfileContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestProfile(String amuserId);

        void updateProfile(String userId, String userName, String headerIcon);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showUserInfo(UserInfoBean userInfoBean);

        void showError(Throwable e, String message);

        void showUpdateError(Throwable e, String message);

        void onUpdateSuccess();
    }

}
