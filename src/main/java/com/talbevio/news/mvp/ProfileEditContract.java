package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.UserInfoBean;

/**
 * Pairs the profile-edit presenter with its view.
 */
public interface ProfileEditContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void updateUserField(String fieldName, String value);

        void updateProfile(String user_id, String user_key, String user_value, String headerIcon);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showUserInfo(UserInfoBean userInfoBean);
    }

}
