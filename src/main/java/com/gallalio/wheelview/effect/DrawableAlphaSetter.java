package com.gallalio.wheelview.effect;

import android.graphics.drawable.Drawable;

import com.gallalio.wheelview.WheelView;

/**
 * Sets the setAlpha on the the item depending on its position.
 */
public class DrawableAlphaSetter implements ItemDrawableSetter {

    @Override
    public void applyAlpha(Drawable drawable, WheelView.WheelItem item) {
        // Fades with distance from the centre. A fraction of 0 gives 255, ±0.5 gives 209, and
        // |fraction| ≥ 1 is clamped to 0.
        int alpha = (int) ((1 - Math.pow(Math.abs(item.getFraction()), 2.5)) * 0xFF);
        if (alpha > 255) alpha = 255;
        else if (alpha < 0) alpha = 0;
        drawable.setAlpha(alpha);
    }
}
