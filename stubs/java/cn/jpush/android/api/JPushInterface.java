// Stand-in for JPush's JPushInterface (not served by any registry): the intent action and extra
// names with JPush's own values; no push service runs, the calls only keep what they are handed.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    static boolean debugMode;
    static String alias;
    static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // No push service is started.
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
    }
}
