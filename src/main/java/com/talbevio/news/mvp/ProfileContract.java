/*
 * Declares requesting a validate code for a phone and registering with phone, password and code.
 * Code-request failures go to showValidateCodeError, apart from showError, and onValidateCodeSent
 * reports that the code went out.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.UserInfoBean;

public interface ProfileContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestValidateCode(String phone);

        void register(String phone, String password, String validateCode);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showUserInfo(UserInfoBean userInfoBean);

        void showError(Throwable e, String message);

        void showValidateCodeError(Throwable e, String message);

        void onValidateCodeSent();
    }

}
