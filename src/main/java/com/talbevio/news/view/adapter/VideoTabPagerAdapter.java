/*
 * Builds one VideoListFragment per tab from that tab's class id for a FragmentStatePagerAdapter,
 * and uses the tab names as page titles.
 */
package com.talbevio.news.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.view.fragment.VideoListFragment;

import java.util.ArrayList;

public class VideoTabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<FocusTabItemBean> tabs;

    public VideoTabPagerAdapter(FragmentManager fm, ArrayList<FocusTabItemBean> list) {
        super(fm);
        // The list is kept by reference; count, pages and titles are read from it on each call, so
        // edits apply after notifyDataSetChanged.
        this.tabs = list;
    }

    @Override
    public Fragment getItem(int position) {
        return VideoListFragment.newInstance(tabs.get(position).getClassid());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return tabs.get(index).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every current page as removed, so a data change
        // recreates all video list fragments.
        return POSITION_NONE;
    }
}
