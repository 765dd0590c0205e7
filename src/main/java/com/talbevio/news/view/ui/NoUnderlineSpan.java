/*
 * A clickable span that paints its text in the paint's link color without an underline.
 */
package com.talbevio.news.view.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false); //去掉下划线;
        }

        /**
         * The click handler is empty, so tapping the span has no effect.
         */
        @Override
        public void onClick(View widget) {
        }
}
