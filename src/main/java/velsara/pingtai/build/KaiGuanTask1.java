package velsara.pingtai.build;

import android.app.Activity;

/**
 * The launcher's first switch check; the same check as KaiGuanTask.
 */
public class KaiGuanTask1 extends KaiGuanTask {

    public KaiGuanTask1(Activity activity, CheckCallback callback) {
        super(activity, callback);
    }
}
