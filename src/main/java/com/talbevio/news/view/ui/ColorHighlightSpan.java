/*
 * Paints a solid rectangle in the given color behind a run of text, then draws the text on top in
 * the paint's own color. The span is as wide as the measured text, and the rectangle is centered
 * vertically in the line using the font spacing.
 */
package com.talbevio.news.view.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * @desc 文字背景着色类
 */
public class ColorHighlightSpan extends ReplacementSpan {

    private int color;

    public ColorHighlightSpan(int c) {
        color = c;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int originalColor = paint.getColor();
        float tempHeight = paint.getFontSpacing();
        // Half the slack between the line box and the font spacing; e.g. top 0, bottom 60, spacing
        // 40 gives 10, so the box runs from 10 to 50 and is 10 wider than the text.
        float padding = (bottom - top - tempHeight) / 2;
        RectF rect = new RectF(x, top + padding, x + paint.measureText(text, start, end) + padding,
                bottom - padding);

        paint.setColor(color);
        canvas.drawRect(rect, paint);
        // The text is nudged right and up by half the padding, which is 5 in the example above.
        padding = padding / 2;
        // The original color is restored before drawing the text so the glyphs are not painted in
        // the highlight color.
        paint.setColor(originalColor);
        canvas.drawText(text, start, end, x + padding,
                y - padding, paint);
    }

}
