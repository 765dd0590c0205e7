/*
 * A FrameLayout whose only child, made in the constructor, is a ViewPager that fills it; callers
 * reach the pager through getViewPager to set its adapter.
 */
package com.talbevio.news.view.ui.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner view: a full-size ViewPager that shows the pages of a BannerPagerAdapter.
 */
public class SliderBanner extends FrameLayout {

    private ViewPager viewPager;

    public SliderBanner(Context context) {
        // Banners made in code go through the XML constructor with no attributes.
        this(context, null);
    }

    public SliderBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds to the pager's listeners instead of replacing one, so each call registers another
        // listener.
        viewPager.addOnPageChangeListener(listener);
    }
}
