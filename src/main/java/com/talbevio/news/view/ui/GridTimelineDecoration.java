/*
 * Decorates a RecyclerView as a two-column timeline: getItemOffsets reserves space around each
 * item, and onDraw resets the paints and draws the line before the dots or icons, so markers lie
 * on top of it. With orientation 1 the line runs down the middle of the parent, and other values
 * lay it across the middle with an end marker and END text after the last child. The Builder
 * writes into one instance created up front, and its size setters convert dp to px through
 * DensityUtils.
 */
package com.talbevio.news.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.utils.DensityUtils;

/**
 * describe :  RecyclerView的Decoration，支持垂直和水平方向
 */
public class GridTimelineDecoration extends RecyclerView.ItemDecoration {


    private int iconMode = 0;//1:图片  0:圆点
    private int orientation = 1;//1:纵向  0:横向
    private int edgeOffset = 40;//布局时第一项距离顶部的边距
    private int itemSpacing = 20;//item项之间的间距
    /**
     * These copy the default itemSpacing of 20 once, at construction, so a later setItemSpacing
     * does not move them.
     */
    private int startOffset = itemSpacing;
    private int endOffset = itemSpacing;

    private int lineWidth = 4;//线条宽度
    private int lineColor = Color.WHITE;//线条颜色
    private int iconRes = R.drawable.dot;//icon资源文件

    private int iconOffset = 20;//icon距离相对item项垂直方向的偏移
    private int dotRadius = 5;//点半径
    private int dotColor = Color.WHITE;//点颜色
    String endText = "END";

    private int textColor = Color.WHITE;//线尾END文字颜色
    /**
     * The Builder has no setter for textSize, textColor, iconRes or endText, so these keep their
     * raw pixel or literal values.
     */
    private int textSize = 18;
    private int textPadding = 10;
    private int lineGap = 30;//线尾延伸距离
    private boolean centerDots = false;//通知内容居中，则dot也居中
    private int dotOffset = 30;//通知内容距离顶部的距离

    private Context context;
    /**
     * textBounds is filled by drawHorizontalDots and read by getItemOffsets, so its width stays 0
     * until the first horizontal draw.
     */
    Paint textPaint;
    Rect textBounds;
    Paint linePaint;
    Paint dotPaint;
    Drawable icon;


    /**
     * 用于构建Decoration对象的静态类
     */
    public static class Builder {
        /**
         * build returns this same object, so setters called after build still change the
         * decoration.
         */
        private GridTimelineDecoration decoration;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            decoration = new GridTimelineDecoration(context);
        }

        public Builder setOrientation(int or) {
            decoration.orientation = or;
            return this;
        }

        public Builder setIconMode(int mode) {
            decoration.iconMode = mode;
            return this;
        }

        public Builder setEdgeOffset(float edgeOffset) {
            decoration.edgeOffset = DensityUtils.dp2px(context, edgeOffset);
            return this;
        }

        public Builder setStartOffset(float startOffset) {
            decoration.startOffset = DensityUtils.dp2px(context, startOffset);
            return this;
        }

        public Builder setEndOffset(float endOffset) {
            decoration.endOffset = DensityUtils.dp2px(context, endOffset);
            return this;
        }

        public Builder setItemSpacing(float spacing) {
            decoration.itemSpacing = DensityUtils.dp2px(context, spacing);
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            decoration.lineWidth = DensityUtils.dp2px(context, lineWidth);
            return this;
        }

        public Builder setLineColor(int lineColor) {
            decoration.lineColor = lineColor;
            return this;
        }

        public Builder setIconOffset(int offset) {
            decoration.iconOffset = DensityUtils.dp2px(context, offset);
            return this;
        }

        public Builder setDotRadius(int radius) {
            decoration.dotRadius = DensityUtils.dp2px(context, radius);
            return this;
        }

        public Builder setDotColor(int dotColor) {
            decoration.dotColor = dotColor;
            return this;
        }


        public Builder setTextPadding(float pad) {
            decoration.textPadding = DensityUtils.dp2px(context, pad);
            return this;
        }


        public Builder setCenterDots(boolean isCenterDots) {
            decoration.centerDots = isCenterDots;
            return this;
        }

        public Builder setLineGap(float lineGap) {
            decoration.lineGap = DensityUtils.dp2px(context, lineGap);
            return this;
        }

        public Builder setDotOffset(int dotOffset) {
            decoration.dotOffset = DensityUtils.dp2px(context, dotOffset);
            return this;
        }

        public GridTimelineDecoration build() {
            return decoration;
        }
    }

    /**
     * Only dotPaint gets antialiasing; color, stroke width and text size are applied to all paints
     * on each onDraw.
     */
    public GridTimelineDecoration(Context context) {
        this.context = context;
        textPaint = new Paint();
        textBounds = new Rect();
        linePaint = new Paint();
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
    }

    /**
     * Returns the span count of a GridLayoutManager or StaggeredGridLayoutManager, and -1 for any
     * other layout manager or for none.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        getSpanCount(parent);


        if (orientation == 1) {
            // two columns: even positions left of the line, odd positions right of it
            if (pos % 2 == 0) {
                outRect.right = endOffset;
                outRect.left = 0;
            } else {
                outRect.left = startOffset;
                outRect.right = 0;
            }
            outRect.bottom = itemSpacing;
            // Position 0 gets edgeOffset above it and position 1 gets twice that. The right column
            // therefore starts lower, so its cards fall between those on the left; with the
            // defaults that is 40 and 80 px.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = edgeOffset;
            } else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.top = edgeOffset * 2;
            }

        } else {
            // In horizontal mode every item gets startOffset above it, endOffset below and
            // itemSpacing after it, and the first two items are pushed in by edgeOffset and by
            // twice edgeOffset.
            outRect.top = startOffset;
            outRect.bottom = endOffset;
            outRect.right = itemSpacing;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = edgeOffset;
            } else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.left = edgeOffset * 2;
            } else if (parent.getAdapter() != null && (pos == itemCount - 1 || pos == itemCount - 2)) {
                outRect.right = itemSpacing + lineGap + textPadding + textSize + textBounds.width() + dotRadius + outRect.width();
            }
        }
    }

    /**
     * Item decorations draw before the item views, so the line and markers appear beneath the
     * cards. In icon mode the drawable is fetched again on each frame.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (iconMode == 1) {
            icon = ContextCompat.getDrawable(context, iconRes);
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        dotPaint.setColor(dotColor);

        if (orientation == 1) {
            drawVerticalLine(canvas, parent);
            drawVerticalDots(canvas, parent);
        } else {
            drawHorizontalLine(canvas, parent);
            drawHorizontalDots(canvas, parent);
        }
    }


    /**
     * Draws the line at half the parent's width, from its top padding downward. The last two
     * children are compared because either column may end lower.
     */
    public void drawVerticalLine(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int width = parent.getMeasuredWidth();
        int childCount = parent.getChildCount();
        // With no visible children this is getChildAt(-1), which returns null, so nothing is
        // drawn.
        View childLastView = parent.getChildAt(childCount - 1);
        if (childLastView == null) {
            return;
        }
        final int bottom;
        if (childCount > 1) {
            View secondLastChild = parent.getChildAt((childCount - 2));
            // The line ends at the lower bottom of the last two children plus lineGap.
            bottom = lineGap + ((secondLastChild.getBottom() > childLastView.getBottom()) ? secondLastChild.getBottom() : childLastView.getBottom());
        } else {
            bottom = childLastView.getBottom() + lineGap;
        }
        final int centerX = width / 2;
        c.drawLine(centerX, top, centerX, bottom, linePaint);

    }


    /**
     * Parity here comes from the child's index among the visible views, not its adapter position,
     * so which dots go above or below follows what is on screen.
     */
    public void drawVerticalDots(Canvas c, RecyclerView parent) {
        final int centerX = parent.getMeasuredWidth() / 2;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int top = child.getTop() + iconOffset;
            if (iconMode == 1) {
                int bottom = top + icon.getIntrinsicHeight();
                int left = centerX - icon.getIntrinsicWidth() / 2;
                int right = centerX + icon.getIntrinsicWidth() / 2;
                icon.setBounds(left, top, right, bottom);
                icon.draw(c);
            } else {
                if (centerDots) {
                    // a larger ring in color14 behind each dot
                    if (i % 2 == 0) {
                        // The dot's y is the child's vertical centre, minus iconOffset and
                        // dotOffset for even indexes and plus them for odd ones. For a child
                        // spanning 100 to 300 with the defaults, that gives 150 or 250. The ring
                        // is a raw 3 px wider than the dot, and dotPaint is reset to dotColor
                        // after each ring.
                        dotPaint.setColor(MyApp.getContext().getResources().getColor(R.color.color14));
                        c.drawCircle(centerX, (child.getTop() + child.getBottom()) / 2 - iconOffset - dotOffset, dotRadius + 3, dotPaint);
                        dotPaint.setColor(dotColor);
                        c.drawCircle(centerX, (child.getTop() + child.getBottom()) / 2 - iconOffset - dotOffset, dotRadius, dotPaint);
                    } else {
                        dotPaint.setColor(MyApp.getContext().getResources().getColor(R.color.color14));
                        c.drawCircle(centerX, (child.getTop() + child.getBottom()) / 2 + iconOffset + dotOffset, dotRadius + 3, dotPaint);
                        dotPaint.setColor(dotColor);
                        c.drawCircle(centerX, (child.getTop() + child.getBottom()) / 2 + iconOffset + dotOffset, dotRadius, dotPaint);
                    }
                } else {
                    // top is the child's top plus iconOffset. With the defaults and a child top of
                    // 100, top is 120 and the dot sits at y 90 or 150.
                    if (i % 2 == 0) {
                        c.drawCircle(centerX, top - dotOffset, dotRadius, dotPaint);
                    } else {
                        c.drawCircle(centerX, top + dotOffset, dotRadius, dotPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws the line at half the parent's measured height, from its left padding to lineGap past
     * the farther right edge of the last two visible children. The end marker in
     * drawHorizontalDots goes at that same x.
     */
    public void drawHorizontalLine(Canvas c, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int center = parent.getMeasuredHeight();
        final int childCount = parent.getChildCount();
        View childLastView = parent.getChildAt(childCount - 1);
        if (childLastView == null) {
            return;
        }
        int right;
        if (childCount > 1) {
            View secondLastChild = parent.getChildAt((childCount - 2));
            int width = secondLastChild.getRight() > childLastView.getRight() ? secondLastChild.getRight() : childLastView.getRight();
            right = lineGap + width;
        } else {
            right = lineGap + childLastView.getRight();
        }
        c.drawLine(left, center / 2, right, center / 2, linePaint);
    }

    public void drawHorizontalDots(Canvas c, RecyclerView parent) {
        final int center = parent.getMeasuredHeight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int left = child.getLeft() + iconOffset;
            int top;
            if (iconMode == 1) {
                int right = left + icon.getIntrinsicWidth();
                // The icon is drawn as a square, using its intrinsic width for both sides, and is
                // centred vertically on the line.
                top = (center / 2) - icon.getIntrinsicWidth() / 2;
                int bottom = (center / 2) + icon.getIntrinsicWidth() / 2;
                icon.setBounds(left, top, right, bottom);
                icon.draw(c);
            } else {
                top = center / 2;
                if (centerDots) {
                    c.drawCircle((child.getLeft() + child.getRight()) / 2 + iconOffset, top, dotRadius, dotPaint);
                } else {
                    c.drawCircle(left, top, dotRadius, dotPaint);
                }
            }

            // after the last child: end marker and the END text
            if (i == childCount - 1) {
                // The previous child, or the child itself when it is the only one visible.
                View child1 = i > 0 ? parent.getChildAt(i - 1) : child;
                int lineRight;
                int cRight;
                // cRight is the farther right edge plus the icon width or dotRadius, and the text
                // starts lineGap + textPadding + textSize beyond it. With the defaults and a right
                // edge of 500, the end dot is at x 530 and the text at 505 + 30 + 10 + 18 = 563.
                if (child1.getRight() < child.getRight()) {
                    lineRight = lineGap + child.getRight();
                    cRight = child.getRight() + ((iconMode == 1) ? icon.getIntrinsicWidth() : dotRadius);
                } else {
                    lineRight = lineGap + child1.getRight();
                    cRight = child1.getRight() + ((iconMode == 1) ? icon.getIntrinsicWidth() : dotRadius);
                }
                if (iconMode == 1) {
                    icon.setBounds(lineRight, top, lineRight + icon.getIntrinsicWidth(), top + icon.getIntrinsicWidth());
                    icon.draw(c);
                } else {
                    c.drawCircle(lineRight, center / 2, dotRadius, dotPaint);
                }
                // This measurement feeds the right inset in getItemOffsets. textSize was already
                // applied in onDraw, so the measured bounds match the drawn text.
                textPaint.getTextBounds(endText, 0, endText.length(), textBounds);
                textPaint.setTextSize(textSize);
                // The baseline sits half the text height below the line, which centres the glyphs
                // on it.
                c.drawText(endText, cRight + lineGap + textPadding + textSize, center / 2 + textBounds.height() / 2, textPaint);
            }
        }
    }

}
