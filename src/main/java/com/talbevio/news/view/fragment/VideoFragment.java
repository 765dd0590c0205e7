/*
 * Shows video categories as swipeable tabs, each page served by VideoTabPagerAdapter from one list
 * of tab items. The first tabs come from a Gson cache in SpUtils so pages can appear before the
 * network answers. The presenter's loadVideoCategories result then replaces the list in place,
 * saves it back to the cache and refreshes the pager and tab strip. Videos playing through
 * GSYVideoPlayer are released whenever the fragment stops being visible, whether a pager hides it
 * or a fragment transaction does.
 */
package com.talbevio.news.view.fragment;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.FocusCategoryContract;
import com.talbevio.news.view.adapter.VideoTabPagerAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频Fragment
 */

public class VideoFragment extends BaseFragment implements FocusCategoryContract.View{

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mViewpagerTab;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    FocusCategoryContract.Presenter presenter;

    private ArrayList<FocusTabItemBean> tabItems;

    private VideoTabPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        setupViewPager();
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
        // This call relies on presenter having been set through setPresenter while the presenter
        // was being created. No other code here assigns it.
        presenter.loadVideoCategories();
    }

    private void setupViewPager() {
        Type tokenType = new TypeToken<ArrayList<FocusTabItemBean>>(){}.getType();
        // Starts from the cached tabs under videoTabKey, or an empty list when nothing is cached.
        Object cachedTabs = SpUtils.getGsonObject(getContext(), AppConstants.videoTabKey, tokenType);
        if (cachedTabs == null) {
            this.tabItems = new ArrayList<>();
        } else {
            // The cached value is stored under the type token above, so it is cast to the list
            // type without checking the elements.
            this.tabItems = (ArrayList<FocusTabItemBean>) cachedTabs;
        }

        pagerAdapter = new VideoTabPagerAdapter(getChildFragmentManager(), this.tabItems);
        mViewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        mViewpager.setOffscreenPageLimit(1);
        mViewpagerTab.setViewPager(mViewpager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Errors are ignored. The cached or empty tab list stays on screen.
     */
    @Override
    public void showErrorCode(int errorCode, String des) {}

    @Override
    public void showError(Throwable e, String msg) {}

    @Override
    public void showVideoCategories(List<FocusTabItemBean> tabs) {
        // The fresh list is cached first, so the next start of this screen begins with these tabs.
        SpUtils.putObject(getContext(), AppConstants.videoTabKey, tabs);
        // Fills the same list object that was passed to the adapter's constructor instead of
        // replacing the field. Both the pager and the tab strip are then told to redraw.
        tabItems.clear();
        tabItems.addAll(tabs);
        pagerAdapter.notifyDataSetChanged();
        mViewpagerTab.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving visibility inside a pager stops all players. onHiddenChanged covers show and
        // hide transactions, which never call this method.
        if (!isVisibleToUser) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void setPresenter(FocusCategoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }
}
