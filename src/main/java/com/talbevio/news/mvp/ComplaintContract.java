/*
 * Declares modifyUserInfo, which takes a type, a value and picture paths. The view gets
 * onModifySuccess with a type and value, or a message.
 */
package com.talbevio.news.mvp;

import java.util.ArrayList;

public interface ComplaintContract {

    interface Presenter extends com.talbevio.news.video.base.Presenter {

        void modifyUserInfo(final int type, String value, ArrayList<String> picPaths);

    }

    interface View extends com.talbevio.news.video.base.MvpView<Presenter> {

        void onModifySuccess(int type, String value);

        void showMessage(String message);

    }

}
