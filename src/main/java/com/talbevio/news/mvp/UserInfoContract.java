package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.UserInfoBean;

/**
 * Pairs the user-info presenter with its view; reading and saving report errors through separate
 * callbacks.
 */
public interface UserInfoContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestValidateCode(String phone);

        /**
         * Sets a new password for the phone once its SMS validate code checks out.
         */
        void findPassword(String phone, String validateCode, String newPassword);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showUserInfo(UserInfoBean userInfoBean);

        void showError(Throwable e, String message);

        void showValidateCodeError(Throwable e, String message);

        void onValidateCodeSent();

    }

}
