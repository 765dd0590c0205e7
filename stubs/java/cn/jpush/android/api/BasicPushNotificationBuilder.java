// Stand-in for JPush's BasicPushNotificationBuilder (not served by any registry): holds the
// notification settings the app hands to JPushInterface.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
