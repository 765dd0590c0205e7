/*
 * Application subclass that runs app-wide setup at start: it stores itself as a static context,
 * registers a foreground tracker, restores the login state, then sets up sharing, push,
 * networking, the LitePal database and LeakCanary. The logged-in flag and ApiEndpoints.userId both
 * come from the "user_id" preference. loadUserId sets them at start and again on refreshUser, and
 * logout clears the preference, the id and the push alias together.
 */
package com.talbevio.news;

import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.network.config.NetworkConfig;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.utils.ForegroundTracker;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.SpUtils;
import com.squareup.leakcanary.LeakCanary;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class MyApp extends MultiDexApplication {

    private static MyApp instance;
    private boolean loggedIn;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because getContext, used by loadUserId and the sharing init
        // below, returns this field and is null until now.
        instance = this;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        LogUtils.logLevel = 0;
        loadUserId();

        //shareSDK
        MobSDK.init(getContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");


        initPush();

        initNetwork();
        LitePal.initialize(this);

        // Opens the LitePal database at startup instead of on its first query.
        Connector.getDatabase();

        // In LeakCanary's own analysis process the app skips installing it; all the setup above
        // has already run in that process too.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);

    }

    /**
     * 初始化推送
     */
    public void initPush() {
        /*** 调试模式，true-开启*/
        JPushInterface.setDebugMode(true);
        /*** 初始化极光推送sdk*/
        JPushInterface.init(this);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        builder.statusBarDrawable = R.mipmap.app_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS; // 设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;// 设置为铃声、震动、呼吸灯闪烁都要
        // Registers this style under builder id 2; only notifications that name that id use it.
        JPushInterface.setPushNotificationBuilder(2, builder);

    }

    /**
     * 初始化网络框架配置
     */
    public void initNetwork() {
        NetworkConfig.setTimeout(30 * 1000);
        NetworkConfig.setDebug(true);
    }

    public static Context getContext() {
        return instance;
    }

    public void loadUserId() {
        String id = (String) SpUtils.getValue(getContext(), "user_id", "");
        // A missing id reads as the empty default and means logged out; in that case
        // ApiEndpoints.userId is left as it was.
        if (TextUtils.isEmpty(id)) {
            loggedIn = false;
        } else {
            ApiEndpoints.userId = id;
            loggedIn = true;
        }
    }

    public void refreshUser() {
        loadUserId();
    }


    public void logout() {
        SpUtils.remove(this, "user_id");
        SpUtils.remove(this, "user_info");

        ApiEndpoints.userId = "";

        JPushInterface.setAlias(getApplicationContext(), "", null);
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
