package com.talbevio.news.view.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.SubmissionFragmentCache;
import com.talbevio.news.view.adapter.ArrayFragmentPagerAdapter;

/**
 * My submission: picture and video submission pages in tabs; each fragment posts by itself.
 */
public class MySubmissionActivity extends BaseActivity {

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_submission;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.my_submission));
        // Title order matches SubmissionFragmentCache: 0 pictures, 1 video.
        String[] titles = {getString(R.string.pic_submission), getString(R.string.video_submission)};
        // The pager needs its adapter before the next line, since the tab row reads its titles
        // from that adapter.
        viewPager.setAdapter(new ArrayFragmentPagerAdapter(getSupportFragmentManager(), titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new instance must get new fragments rather than ones tied to this activity.
        SubmissionFragmentCache.getInstance().clear();
    }
}
