/*
 * An eagerly created singleton that keeps the open activities in a Stack, with the newest on top.
 * Screens add and remove themselves, and the finish methods drop entries as they close them.
 */
package com.talbevio.news.common.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the open activities so that screens can close others or the whole app.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // finish is called even if the activity was not in the stack.
        activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        // Removing through the iterator lets every instance of the class be dropped in one pass
        // without a ConcurrentModificationException. Only an exact class match counts, so
        // subclasses are not matched.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass() == cls) {
                it.remove();
                activity.finish();
            }
        }
    }

    public void exitApp() {
        while (!activities.isEmpty()) {
            // Pops and finishes from the newest activity down to the oldest.
            activities.pop().finish();
        }
    }
}
