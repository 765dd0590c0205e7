/*
 * Declares a plain View subclass, nested in a holder class, with only a Context constructor.
 */
package com.talbevio.news.common.utils;

import android.content.Context;
import android.view.View;

public class BarUtils {
    public static class StatusBarView extends View {
        public StatusBarView(Context context) {
            super(context);
        }

    }
}
