/*
 * Supplies a FragmentPagerAdapter with one page per title: each page's fragment is fetched by
 * position from the SubmissionFragmentCache singleton, and the titles array gives both the page
 * count and the tab labels.
 */
package com.talbevio.news.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talbevio.news.common.factory.SubmissionFragmentCache;

public class ArrayFragmentPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private String[] titles;

    public ArrayFragmentPagerAdapter(final FragmentManager fm, final String[] titles) {
        super(fm);
        this.titles = titles;
        // The count is read once here, and getPageTitle indexes the same array, so every valid
        // position 0..length-1 has both a fragment slot and a title.
        this.count = this.titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return SubmissionFragmentCache.getInstance().getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
