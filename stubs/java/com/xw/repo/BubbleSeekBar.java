// Stand-in for xw.repo's BubbleSeekBar (not served by any registry): a seek bar view drawing a
// track, the filled part and a round thumb between min and max; touch moves the thumb and reports
// to the OnProgressChangedListener (no bubble is drawn).
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0;
    private float max = 100;
    private float progress;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The bsb_ layout attributes (min, max, progress and colours) are not read here, unlike the
     * library, so the bar starts at 0 to 100 until BubbleConfigBuilder.build() changes that.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BubbleConfigBuilder getConfigBuilder() {
        return new BubbleConfigBuilder(this);
    }

    public float getMax() {
        return max;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float value) {
        progress = max > min ? Math.max(min, Math.min(max, value)) : value;
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress);
            listener.getProgressOnFinally(this, getProgress(), progress);
        }
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float fraction = max > min ? (progress - min) / (max - min) : 0;
        float thumbX = trackLeft() + fraction * (trackRight() - trackLeft());
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(thumbX, cy, trackRight(), cy, paint);
        paint.setColor(0xFFE5383B);
        canvas.drawLine(trackLeft(), cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || max <= min) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                float width = Math.max(1, trackRight() - trackLeft());
                float fraction = Math.max(0, Math.min(1, (event.getX() - trackLeft()) / width));
                float value = min + fraction * (max - min);
                int before = getProgress();
                progress = value;
                if (listener != null && getProgress() != before) {
                    listener.onProgressChanged(this, getProgress(), progress);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress);
                }
                return true;
        }
        return false;
    }

    public interface OnProgressChangedListener {

        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /**
     * Collects min and max; build() applies them to the bar.
     */
    public static class BubbleConfigBuilder {
        private final BubbleSeekBar bar;
        private float min;
        private float max;

        BubbleConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
            min = bar.min;
            max = bar.max;
        }

        public BubbleConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public BubbleConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        /**
         * Only min and max are applied, and the progress is clamped into them without calling the
         * listener; the library's builder carries many more options.
         */
        public void build() {
            bar.min = min;
            bar.max = max;
            bar.progress = Math.max(min, Math.min(max, bar.progress));
            bar.invalidate();
        }
    }
}
