/*
 * Rejects clicks that come too soon after the last accepted click, using one static timestamp
 * shared across every caller in the process.
 */
package com.talbevio.news.common.utils;

public class FastClickFilter {
    private static long intervalMillis = 700;//指定快速点击时间间隔默认700ms
    private static long lastClickTime;

    /**
     * 是否快速点击
     * @return true:是，false:否
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long timeSpan = currentTime - lastClickTime;
        // A zero span (same millisecond) counts as not rapid. A rejected click does not move
        // lastClickTime, so clicks at 1000, 1500 and 1800 ms are measured against 1000: the first
        // two are rejected and 1800 is accepted.
        if (0 < timeSpan && timeSpan < intervalMillis) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
