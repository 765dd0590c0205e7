/*
 * Wraps android.util.Log behind one static level that gates each of the four methods.
 */
package com.talbevio.news.common.utils;

import android.util.Log;

public class LogUtils {
    /**
     * A higher level logs more: error needs 5 and debug needs 2. So 4 drops only error, and 1
     * silences everything.
     */
    public static int logLevel = 5;//默认输出所有级别的日志

    public static void debug(String tag, String message) {
        if (logLevel >= 2)
            Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        if (logLevel >= 3)
            Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        if (logLevel >= 4)
            Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (logLevel >= 5)
            Log.e(tag, message);
    }
}
