/*
 * Declares a password change that takes the phone, the new password and the old one, reported as
 * onResetSuccess or an error.
 */
package com.talbevio.news.mvp;

public interface ResetPasswordContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void resetPassword(String phone, String newPassword, String oldPassword);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void onResetSuccess();

    }

}
