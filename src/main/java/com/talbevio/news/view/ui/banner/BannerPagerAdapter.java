package com.talbevio.news.view.ui.banner;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter of a SliderBanner: subclasses build each page's view and map a page to its item.
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {

    /**
     * Builds the view for one pager position. That view is also the key object the pager keeps for
     * the page.
     */
    public abstract View createView(LayoutInflater inflater, int position);

    /**
     * Maps a pager position to the index of its item in the data; each subclass decides the
     * mapping.
     */
    public abstract int getRealPosition(int position);

    public abstract void setData(List<T> data);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(LayoutInflater.from(container.getContext()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // New data rebuilds every page.
        return POSITION_NONE;
    }
}
