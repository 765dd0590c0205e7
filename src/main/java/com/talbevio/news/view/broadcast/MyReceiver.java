/*
 * Handles JPush broadcasts by switching on the intent action. Registration ids, custom messages,
 * received notifications, rich-push callbacks and connection changes are only logged, while an
 * opened notification starts a screen. For an opened notification, the EXTRA_EXTRA JSON is parsed
 * into a MessageItemBean, and its obj_type picks NewsDetailActivity or WebViewActivity. With no
 * extra, SplashActivity is started, and only when the app is not in the foreground. Before any
 * branch runs, bundleToString formats every extra for the debug log.
 */
package com.talbevio.news.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dashen.utils.JsonUtils;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.network.model.MessageItemBean;
import com.talbevio.news.common.utils.ForegroundTracker;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.view.activity.NewsDetailActivity;
import com.talbevio.news.view.activity.SplashActivity;
import com.talbevio.news.view.activity.WebViewActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown during handling is caught and dropped, so the receiver then ends
        // without starting anything.
        try {
            Bundle bundle = intent.getExtras();
            // The log text is built before the action is checked, so a null extras bundle fails
            // here inside bundleToString and nothing below runs.
            LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] 用户点击打开了通知");

                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // A notification with no extra payload names no target screen. If the app is
                // already in the foreground the tap does nothing; otherwise SplashActivity is
                // started.
                if (TextUtils.isEmpty(extra)) {
                    if (!ForegroundTracker.isForeground()) {
                        Intent intentSplash = new Intent(context, SplashActivity.class);
                        // NEW_TASK is needed because the context here is not an Activity;
                        // CLEAR_TOP removes any activities above an existing SplashActivity in its
                        // task.
                        intentSplash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentSplash);
                    }
                    return;
                }

                MessageItemBean info = JsonUtils.fromJson(extra, MessageItemBean.class);

                // Types 1, 2 and 3 all open the news detail screen with the id and with the type
                // as a string; for example, type 2 sends "2" under newsTypeKey. Type 4 opens the
                // link in WebViewActivity, and any other type starts nothing.
                switch (info.getObj_type()) {
                    case 1:
                    case 2:
                    case 3: {
                        //打开自定义的Activity
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(AppConstants.newsIdKey, info.getObj_id());
                        bundle1.putString(AppConstants.newsTypeKey, String.valueOf(info.getObj_type()));
                        Intent i = new Intent(context, NewsDetailActivity.class);
                        i.putExtras(bundle1);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        break;
                    }
                    case 4: {
                        //4外部链接
                        Bundle bundle1 = new Bundle();
                        // The "url" and "title" keys are the only extras this intent carries to
                        // WebViewActivity.
                        bundle1.putString("url", info.getUrl());
                        bundle1.putString("title", info.getMessage_title());
                        Intent i = new Intent(context, WebViewActivity.class);
                        i.putExtras(bundle1);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        break;
                    }
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read from the intent itself rather than the bundle; false is used when the extra
                // is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.warn(getClass().getSimpleName(), "JPush[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.debug(getClass().getSimpleName(), "JPush[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Builds one line per extra. Those keys are read with the int and boolean getters, and
        // every other key with getString, so a non-String value prints as null.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra is logged and skipped, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.info(getClass().getSimpleName(), "JPushThis message has no Extra data");
                    continue;
                }

                try {
                    // Expands the extra JSON into one line per top-level key. For example,
                    // {"a":"b"} adds "key:" plus the extra key, followed by "value: [a - b]";
                    // optString turns nested values into their JSON text.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs an error; lines already added for other keys are
                    // kept.
                    LogUtils.error(getClass().getSimpleName(), "JPushGet message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
