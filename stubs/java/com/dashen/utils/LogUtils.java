// Stand-in for com.dashen.utils.LogUtils (a private library no registry serves): debug logging
// through android.util.Log.
package com.dashen.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String message) {
        Log.d("LogUtils", message);
    }
}
