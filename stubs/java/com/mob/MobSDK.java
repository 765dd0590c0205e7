// Stand-in for MobSDK (ShareSDK's base, not served by any registry): keeps the app key; no Mob
// service is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {

    static String appKey;

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }
}
