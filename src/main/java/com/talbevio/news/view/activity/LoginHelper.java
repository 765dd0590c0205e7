package com.talbevio.news.view.activity;

import com.talbevio.news.MyApp;

/**
 * Called by LoginActivity after user_id and user_info are saved.
 */
public class LoginHelper {

    /**
     * Reloads the stored user id into MyApp, so the app counts as logged in from now on.
     */
    static void onLoginSuccess() {
        ((MyApp) MyApp.getContext()).refreshUser();
    }
}
