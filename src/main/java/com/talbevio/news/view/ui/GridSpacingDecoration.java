/*
 * Insets grid items so columns are separated by equal gaps. Every row but the first gets spacing
 * above it, and the last spanCount positions get a raw 5 px below. The left and right insets split
 * the column spacing, and they are skipped when spanCount is Integer.MAX_VALUE.
 */
package com.talbevio.news.view.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    public GridSpacingDecoration(
            int spacing,
            int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        int position = parent.getChildLayoutPosition(view);
        int childCount = state.getItemCount();
        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        if (isLastRow(position, childCount)) {
            // The fixed 5 px bottom is raw pixels, not spacing. childCount is the adapter's item
            // count, so only the final row gets it.
            outRect.bottom = 5;
        }
        if (spanCount != Integer.MAX_VALUE) {
            // Each item gives up spanSpacing in total, and it is split so that neighbouring
            // columns meet at exactly spacing. With spacing 12 and spanCount 3, spanSpacing is 8,
            // and columns 0, 1 and 2 get left/right insets of 0/8, 4/4 and 8/0.
            float spanSpacing = (spanCount - 1) * spacing * 1.0f / spanCount;
            outRect.left = (int) (position % spanCount * (spacing - spanSpacing));
            outRect.right = (int) (spanSpacing - position % spanCount * (spacing - spanSpacing));
        }
    }
    boolean isFirstRow(int position) {
        return position < spanCount;
    }
    boolean isLastRow(int position, int childCount) {
        return childCount - position <= spanCount;
    }
}
