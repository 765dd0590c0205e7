/*
 * Decorates a single-column RecyclerView as a timeline: getItemOffsets reserves space around each
 * item, and onDraw reapplies the paint settings before drawing the line and then the dots or
 * icons. In vertical mode (orientation 1) the line sits at the fixed x lineX, and each item view's
 * Integer tag changes it: tag 0 gets a double-radius dot, and tag 1 loses its vertical spacing.
 * Other orientations draw a horizontal line at mid-height, ending in a marker and END text. The
 * Builder fills one instance, and its size setters convert dp to px.
 */
package com.talbevio.news.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talbevio.news.R;
import com.talbevio.news.common.utils.DensityUtils;

/**
 * describe :  RecyclerView的Decoration，支持垂直和水平方向
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {


    private int iconMode = 0;//1:图片  0:圆点
    private int orientation = 1;//1:纵向  0:横向
    private int edgeOffset = 40;//布局时第一项距离顶部的边距
    private int itemSpacing = 20;//item项之间的间距
    /**
     * These take the default itemSpacing of 20 at construction and do not follow a later
     * setItemSpacing.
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
     * textSize, textColor, iconRes, endText and dotOffset have no Builder setter, so they stay at
     * these raw values.
     */
    private int textSize = 18;
    private int textPadding = 10;
    private int lineGap = 30;//线尾延伸距离
    private int lineX = 20;//竖线x坐标
    private boolean centerDots = false;//通知内容居中，则dot也居中
    private int dotOffset = 30;//通知内容距离顶部的距离

    private Context context;
    /**
     * textBounds is filled only by drawHorizontalDots and read by getItemOffsets, so its width is
     * 0 before the first horizontal draw.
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
         * build returns this same instance, so setters called after build still change it.
         */
        private TimelineDecoration decoration;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            decoration = new TimelineDecoration(context);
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

        /**
         * lineX is taken as dp, converted to px, and used as the line's x coordinate in
         * drawVerticalLine.
         */
        public Builder setLineX(int lineX) {
            decoration.lineX = DensityUtils.dp2px(context, lineX);
            return this;
        }

        public TimelineDecoration build() {
            return decoration;
        }
    }

    public TimelineDecoration(Context context) {
        this.context = context;
        textPaint = new Paint();
        textBounds = new Rect();
        linePaint = new Paint();
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // pos is the adapter position, which the cases below compare with the first and last item.
        int itemCount = parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);


        if (orientation == 1) {
            outRect.left = startOffset;
            outRect.right = endOffset;
            outRect.bottom = itemSpacing;
            outRect.top = edgeOffset;
            // The first item gets double top room and the last gets double bottom room. Because
            // these are else-if branches, a tag of 1 only removes the vertical spacing of items in
            // between.
            if (pos == 0) {
                outRect.top = edgeOffset * 2;
            } else if (itemCount != 0 && pos == itemCount - 1) {
                outRect.bottom = itemSpacing * 2;
            } else if (view.getTag() != null && (int) view.getTag() == 1) {
                outRect.top = 0;
                outRect.bottom = 0;
            }

        } else {
            // In horizontal mode every item gets startOffset above it, endOffset below and
            // itemSpacing after it, and the first two items are indented by edgeOffset and by
            // twice that.
            outRect.top = startOffset;
            outRect.bottom = endOffset;
            outRect.right = itemSpacing;
            if (pos == 0) {
                outRect.left = edgeOffset;
            } else if (pos == 1) {
                outRect.left = edgeOffset * 2;
            } else if (parent.getAdapter() != null && (pos == itemCount - 1 || pos == itemCount - 2)) {
                outRect.right = itemSpacing + lineGap + textPadding + textSize + textBounds.width() + dotRadius + outRect.width();
            }
        }
    }

    /**
     * Decorations draw beneath the item views. Paint settings are applied on every frame, and in
     * icon mode the drawable is loaded again each time.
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
     * The line runs from the top padding plus the first visible child's centre down to lineGap
     * past the lower bottom of the last two children.
     */
    public void drawVerticalLine(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();

        // the line starts at the vertical center of the first visible child
        View child = parent.getChildAt(0);
        if (child != null) {
            top += (child.getTop() + child.getBottom()) / 2;
        }
        final int bottom;
        int childCount = parent.getChildCount();
        View childLastView = parent.getChildAt(childCount - 1);
        // With no children, getChildAt(-1) is null and nothing is drawn.
        if (childLastView == null) {
            return;
        }
        if (childCount > 1) {
            // childCount is reused to hold the index of the second-to-last child.
            childCount = childCount - 2;
            View secondLastChild = parent.getChildAt((childCount));
            bottom = lineGap + (secondLastChild.getBottom() > childLastView.getBottom() ? secondLastChild.getBottom() : childLastView.getBottom());
        } else {
            bottom = childLastView.getBottom() + lineGap;
        }

        final int line = lineX;
        c.drawLine(line, top, line, bottom, linePaint);
    }


    /**
     * One marker per visible child. Icon mode centres the drawable on half the parent's width,
     * while dots are drawn one pixel right of lineX.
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
                int line = lineX + 1;
                if (centerDots) {
                    // items tagged 0 get a dot of double radius
                    if (child.getTag() != null && (int) child.getTag() == 0) {
                        // The dot is placed at the child's vertical centre.
                        c.drawCircle(line, (child.getTop() + child.getBottom()) / 2, dotRadius * 2, dotPaint);
                    } else {
                        c.drawCircle(line, (child.getTop() + child.getBottom()) / 2, dotRadius, dotPaint);
                    }
                } else {
                    // Without centring, top is the child's top plus iconOffset. For a child top of
                    // 100 with the defaults, a tag-0 dot is drawn at y 90 with radius 10, and any
                    // other at y 150 with radius 5.
                    if (child.getTag() != null && (int) child.getTag() == 0) {
                        c.drawCircle(line, top - dotOffset, dotRadius * 2, dotPaint);
                    } else {
                        c.drawCircle(line, top + dotOffset, dotRadius, dotPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws the line at half the measured height, from the left padding to lineGap past the
     * farther right edge of the last two visible children.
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

    /**
     * Draws a marker per visible child on the horizontal line, and after the last child an end
     * marker and the endText label.
     */
    public void drawHorizontalDots(Canvas c, RecyclerView parent) {
        final int center = parent.getMeasuredHeight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int left = child.getLeft() + iconOffset;
            int top;
            if (iconMode == 1) {
                int right = left + icon.getIntrinsicWidth();
                // The icon is square, sized by its intrinsic width, and vertically centred on the
                // line.
                top = (center / 2) - icon.getIntrinsicWidth() / 2;
                int bottom = (center / 2) + icon.getIntrinsicWidth() / 2;
                icon.setBounds(left, top, right, bottom);
                icon.draw(c);
            } else {
                top = center / 2;
                // Centred dots sit iconOffset right of the child's horizontal centre; otherwise
                // they sit iconOffset right of its left edge.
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
                int cRight = 0;
                // The end marker goes at lineGap past the farther right edge, where the line
                // stops. With the defaults and an edge at 500, the dot is at x 530 and the text
                // starts at 505 + 30 + 10 + 18 = 563.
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
                // Measuring fills textBounds for getItemOffsets, using the textSize already set in
                // onDraw.
                textPaint.getTextBounds(endText, 0, endText.length(), textBounds);
                textPaint.setTextSize(textSize);
                // The baseline is half the text height below the line, which centres the label on
                // it.
                c.drawText(endText, cRight + lineGap + textPadding + textSize, center / 2 + textBounds.height() / 2, textPaint);
            }
        }
    }

}
