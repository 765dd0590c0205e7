/*
 * Counts activity lifecycle events in static fields shared across every instance. isForeground
 * compares resumes with pauses. The counters only move once this object is registered as the
 * application's lifecycle callbacks.
 */
package com.talbevio.news.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {//跟踪Activity
    private static int startedCount;
    private static int resumedCount;
    private static int pausedCount;
    private static int stoppedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
        // The logged flag uses the same resumed/paused comparison as isForeground.
        LogUtils.debug("MyLifecycleHandler", "APP在前台显示: " + (resumedCount > pausedCount));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        // Here visibility is judged by started versus stopped counts, which can differ from
        // isForeground while an activity is paused but still visible.
        LogUtils.debug("MyLifecycleHandler", "APP在前台显示: " + (startedCount > stoppedCount));
    }

    /**
     * When going from A to B, A pauses (paused=1) before B resumes (resumed=2), so the app reads
     * as foreground again once B resumes.
     */
    public static boolean isForeground() {
        return resumedCount > pausedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
