package com.talbevio.news.common.utils;

import android.view.View;

public class BarUtils {
    public static class StatusBarView extends View {

    }
}
