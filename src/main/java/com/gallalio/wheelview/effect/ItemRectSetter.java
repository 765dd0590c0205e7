/*
 * Hook that writes a wheel item's drawing bounds into the given Rect.
 */
package com.gallalio.wheelview.effect;

import android.graphics.Rect;

import com.gallalio.wheelview.WheelView;

public interface ItemRectSetter {
        void applyBounds(WheelView.WheelItem item, Rect bounds );
    }
