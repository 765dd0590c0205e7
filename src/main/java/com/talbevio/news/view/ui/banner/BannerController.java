/*
 * Binds a BannerPagerAdapter to the ViewPager inside a SliderBanner and runs an auto-advance loop
 * on the main thread. start posts the next runnable after INTERVAL ms, and the runnable reposts
 * itself on every run, so paging goes on until stop or release removes it. setData swaps the
 * adapter's items and rebuilds the pages.
 */
package com.talbevio.news.view.ui.banner;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Puts a BannerPagerAdapter on a SliderBanner and, while started, moves to the next page every
 * few seconds.
 */
public class BannerController<T> {

    /**
     * Milliseconds between page moves.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager viewPager;
    private final BannerPagerAdapter<T> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one page or none the pager stays put, but the loop keeps ticking, so pages
            // added later start moving without another start call.
            if (adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerController(SliderBanner banner, BannerPagerAdapter<T> adapter) {
        this.viewPager = banner.getViewPager();
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public void setData(List<T> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    public void start() {
        // Removing first keeps a repeated start from running two loops at once, which would turn
        // pages twice as often.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    public void release() {
        stop();
        // Detached only after the loop is stopped, so no tick runs against a pager without an
        // adapter.
        viewPager.setAdapter(null);
    }
}
