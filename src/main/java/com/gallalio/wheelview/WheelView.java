/*
 * Draws an adapter's drawables around a circle and turns them with a one-finger drag. setAdapter
 * fills the drawable array and resets the angle, and onSizeChanged fixes the wheel's centre and
 * radius. onDraw places each item from the current angle, passing one shared WheelItem through the
 * rect and alpha setters. onTouchEvent turns finger motion into setAngle calls, which recompute
 * the selected item and notify the two listeners.
 */
package com.gallalio.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gallalio.wheelview.adapter.WheelAdapter;
import com.gallalio.wheelview.effect.DrawableAlphaSetter;
import com.gallalio.wheelview.effect.ItemDrawableSetter;
import com.gallalio.wheelview.effect.ItemRectSetter;
import com.gallalio.wheelview.effect.ScaledRectUpdater;

/**
 * A wheel of adapter items laid out on a circle in the centre of the view and rotated by dragging.
 * The angle is in degrees; at angle 0 item 0 sits at the selection angle (the top), and item n
 * sits there at angle -n * (360 / wheel item count).
 */
public class WheelView extends View {

    /**
     * In degrees. onDraw flips y, so 90 points straight up and larger angles go counterclockwise.
     */
    private static final float SELECTION_ANGLE = 90f;

    private WheelAdapter adapter;
    /**
     * Starts empty so that onDraw and onTouchEvent return early until an adapter with items is
     * set.
     */
    private Drawable[] drawables = new Drawable[0];
    /**
     * Never wrapped: it keeps growing across full turns, and only the item offsets and the
     * selected index are reduced to one turn.
     */
    private float angle;
    /**
     * Touch angle from the previous event, so each move adds only the turn made since then.
     */
    private float lastTouchAngle;
    private int selectedPosition;

    private final CircleBounds wheelBounds = new CircleBounds();
    /**
     * This item and itemRect are reused for every item of every frame, so onDraw allocates
     * nothing, and the setters must not keep references to them.
     */
    private final WheelItem wheelItem = new WheelItem();
    private final Rect itemRect = new Rect();
    private final ItemDrawableSetter drawableSetter = new DrawableAlphaSetter();
    private final ItemRectSetter rectSetter = new ScaledRectUpdater();

    private OnWheelAngleChangeListener angleChangeListener;
    private OnWheelItemSelectListener itemSelectListener;

    public interface OnWheelAngleChangeListener {
        void onAngleChanged(float angle);
    }

    public interface OnWheelItemSelectListener {
        void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position);
    }

    /**
     * An item on the wheel as it is being drawn.
     */
    public static class WheelItem {
        float offset;
        final CircleBounds circle = new CircleBounds();

        /** Offset from the selection angle, from -1 (half a turn one way) to 1 (the other). */
        public float getFraction() {
            // An offset of 90 gives 0.5, and -45 gives -0.25.
            return offset / 180f;
        }

        /** Offset from the selection angle in degrees, -180 to 180. */
        public float getOffset() {
            return offset;
        }

        public CircleBounds getCircle() {
            return circle;
        }
    }

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWheelAngleChangeListener(OnWheelAngleChangeListener listener) {
        angleChangeListener = listener;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A null adapter counts as zero items.
        int count = adapter == null ? 0 : adapter.getCount();
        drawables = new Drawable[count];
        for (int i = 0; i < count; i++) {
            Drawable d = adapter.getDrawable(i);
            // mutated so that the alpha set per item does not leak into shared drawable state
            drawables[i] = d == null ? null : d.mutate();
        }
        // Set directly rather than through setAngle, so neither listener hears about the reset.
        angle = 0;
        selectedPosition = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Number of item slots around the whole wheel. */
    public int getWheelItemCount() {
        // Never below 1, so the divisions by this count stay finite when there are no items.
        return Math.max(1, drawables.length);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        updateSelectedPosition();
        invalidate();
        if (angleChangeListener != null) {
            angleChangeListener.onAngleChanged(angle);
        }
    }

    /**
     * Rounds -angle to the nearest slot. With 8 items and angle -100, -(-100)*8/360 is 2.22, so
     * item 2 is selected. The listener fires only when the index changes.
     */
    private void updateSelectedPosition() {
        int position = CircleBounds.wrapIndex(Math.round(-angle * getWheelItemCount() / 360f), getWheelItemCount());
        // With no items the count is 1, and position 0 is not below length 0, so nothing gets
        // selected.
        if (position >= drawables.length || position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (itemSelectListener != null) {
            // The drawable passed here is null if the adapter returned null for this position.
            itemSelectListener.onWheelItemSelected(this, drawables[position], position);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centre of the padded content area, with a radius of half its shorter side. For example,
        // 400 by 300 with no padding gives centre (200, 150) and radius 150.
        wheelBounds.centerX = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        wheelBounds.centerY = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        wheelBounds.radius = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = drawables.length;
        if (count == 0) {
            return;
        }
        // With a wheel radius of 150, each item gets radius 15 and rides an orbit of 150 - 16.8 =
        // 133.2.
        float itemRadius = wheelBounds.radius * 0.1f;
        // leave room for the largest scale ScaledRectUpdater applies
        float radius = wheelBounds.radius - itemRadius * 1.12f;
        float itemAngle = 360f / getWheelItemCount();
        for (int i = 0; i < count; i++) {
            Drawable d = drawables[i];
            // A null item is skipped but still holds its slot, so the other items keep their
            // spacing.
            if (d == null) continue;
            float itemDegrees = SELECTION_ANGLE + i * itemAngle + angle;
            double rad = Math.toRadians(itemDegrees);
            wheelItem.offset = CircleBounds.normalizeAngle(itemDegrees - SELECTION_ANGLE);
            wheelItem.circle.centerX = wheelBounds.centerX + (float) (radius * Math.cos(rad));
            // Subtracted because screen y grows downward.
            wheelItem.circle.centerY = wheelBounds.centerY - (float) (radius * Math.sin(rad));
            wheelItem.circle.radius = itemRadius;
            // The rect is built from the WheelItem filled in just above, and the drawable must
            // have its bounds before draw.
            rectSetter.applyBounds(wheelItem, itemRect);
            d.setBounds(itemRect);
            drawableSetter.applyAlpha(d, wheelItem);
            d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (drawables.length == 0) {
            return false;
        }
        float touchAngle = wheelBounds.angleDegreesTo(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the gesture once a drag starts on the
                // wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                setAngle(angle + CircleBounds.angleDelta(touchAngle, lastTouchAngle));
                break;
            default:
                break;
        }
        // Updated on every event, including DOWN, so the first MOVE is measured from the
        // touch-down point.
        lastTouchAngle = touchAngle;
        // Returning true claims the whole gesture whenever there are items.
        return true;
    }
}
