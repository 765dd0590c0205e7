/*
 * Hook that changes a wheel item's drawable, such as its alpha, per item.
 */
package com.gallalio.wheelview.effect;

import android.graphics.drawable.Drawable;

import com.gallalio.wheelview.WheelView;

public interface ItemDrawableSetter {
        void applyAlpha(Drawable d, WheelView.WheelItem item);
    }
