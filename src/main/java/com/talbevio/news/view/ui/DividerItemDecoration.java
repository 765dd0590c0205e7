/*
 * Item decoration for a RecyclerView that draws a divider after each child and reserves space for
 * it. The divider defaults to the theme's listDivider drawable. In vertical mode it is a
 * horizontal bar under each item; in horizontal mode it is a vertical bar at each item's right
 * edge. Left and right offsets inset or shift the divider. onDraw dispatches on the orientation,
 * and getItemOffsets sizes the space to match.
 */
package com.talbevio.news.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read once in the constructor to obtain the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    /**
     * Scratch rectangle filled for each child during drawing, so no allocation happens per frame.
     */
    private final Rect bounds = new Rect();

    /**
     * Set through setOffsets and zero by default; used both when drawing and in getItemOffsets.
     */
    private int leftOffset;
    private int rightOffset;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws, so
        // orientation always holds one of them.
        if (orientation != LinearLayoutManager.HORIZONTAL
                && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Replaces the theme divider; a null argument throws instead of failing later in draw or
     * getItemOffsets.
     */
    public void setDivider(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    public void setOffsets(int l, int r) {
        leftOffset = l;
        rightOffset = r;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is drawn; drawHorizontal also dereferences the layout
        // manager directly.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers span only the padded area and the canvas is
        // clipped to it; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // The last attached child gets no divider drawn beneath it.
            if (i != childCount - 1) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The divider's bottom edge sits at the item's decorated bottom, shifted by its
                // translation so it follows animating items; e.g. bottom 200 with a divider 2 high
                // gives top 198.
                final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - divider.getIntrinsicHeight();

                // Both offsets pull the divider inward from the sides.
                divider.setBounds(left + leftOffset, top, right - rightOffset, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            // Unlike the vertical pass, every child, including the last one, gets a divider.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - divider.getIntrinsicWidth();

            // Here rightOffset is added, so the divider's right edge moves right by that amount.
            divider.setBounds(left + leftOffset, top, right + rightOffset, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Each item reserves the divider's height below itself.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // E.g. leftOffset 10, divider width 4 and rightOffset 1 give 10 on the left and 3 on
            // the right.
            outRect.set(leftOffset, 0, divider.getIntrinsicWidth() - rightOffset, 0);
        }
    }
}
