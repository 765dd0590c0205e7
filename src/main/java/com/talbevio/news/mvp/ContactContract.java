/*
 * Declares a parameterless contact-info request and the view callback that receives its
 * ContactInfoBean; no error callback is declared.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.ContactInfoBean;

public interface ContactContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestContactInfo();

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showContactInfo(ContactInfoBean contactInfoBean);

    }

}
