/*
 * Declares two login routes, by phone and password or by an openid with nickname, photo and sex;
 * both report through showUserInfo or showError.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.UserInfoBean;

public interface ProfileEditContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void loginByPhone(String phone, String password);

        void loginByWechat(String openid, String nickName, String userPhoto, String sex);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showError(Throwable e, String msg);

        void showUserInfo(UserInfoBean userInfoBean);
    }

}
