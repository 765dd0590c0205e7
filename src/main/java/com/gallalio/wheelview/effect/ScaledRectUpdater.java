/*
 * Overwrites an item's Rect with a square around its circle, its radius scaled by the item's
 * offset from 1.12 times near zero down to 0.9 times far out.
 */
package com.gallalio.wheelview.effect;

import android.graphics.Rect;

import com.gallalio.wheelview.CircleBounds;
import com.gallalio.wheelview.WheelView;

public class ScaledRectUpdater implements ItemRectSetter {

    @Override
    public void applyBounds(WheelView.WheelItem item, Rect oldBounds) {

        final float scaleFactor = 1.15f;

        //vary the  scale depending on the item's position
        final float ratio = Math.min(0.25f, Math.abs(item.getOffset() * 0.014f)); //scale me
        float finalScaleAmount = scaleFactor - ratio;

        // Without this cap, offsets under about 2.14 would exceed 1.12; offset 0 gives 1.15,
        // capped to 1.12, and offset 10 gives 1.15 - 0.14 = 1.01.
        finalScaleAmount = Math.min(1.12f, finalScaleAmount); //cap me

        final CircleBounds circle = item.getCircle();
        final float scaledRadius = circle.getRadius() * finalScaleAmount;
        final float centerX = circle.getCenterX();
        final float centerY = circle.getCenterY();

        oldBounds.set(Math.round(centerX-scaledRadius),
                Math.round(centerY-scaledRadius),
                Math.round(centerX+scaledRadius),
                Math.round(centerY+scaledRadius));
    }
}
