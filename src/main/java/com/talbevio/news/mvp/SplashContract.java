/*
 * Declares two independent startup requests, the splash ad and an update check, each with its own
 * view callback; no error callback is declared.
 */
package com.talbevio.news.mvp;

import com.talbevio.news.common.network.model.SplashAdBean;
import com.talbevio.news.common.network.model.UpdateVersionBean;

public interface SplashContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void requestSplashAd();

        void checkUpdate();

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void showSplashAd(SplashAdBean splashAdBean);

        void showUpdateVersion(UpdateVersionBean updateVersionBean);

    }

}
