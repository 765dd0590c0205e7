package com.gallalio.wheelview.adapter;

import android.graphics.drawable.Drawable;

/**
 * Supplies the drawables shown as the items of a WheelView.
 */
public interface WheelAdapter {

    /**
     * May return null; WheelView then leaves that slot empty.
     */
    Drawable getDrawable(int position);

    int getCount();
}
