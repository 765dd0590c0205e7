/*
 * Hosts a search entry, a top background image and a tab strip over a ViewPager of focus channels.
 * setupViewPager first fills the tabs from a Gson list cached in SpUtils, so the pager has pages
 * before any network reply. initData then builds the presenter and asks for fresh tabs and a title
 * background. The presenter answers through showFocusTabs, which caches the new list and replaces
 * the tabs in place, and through showTitleBackground, which loads the image with Glide; errors are
 * ignored.
 */
package com.talbevio.news.view.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.HomeTitleBgBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.FocusTabContract;
import com.talbevio.news.view.activity.SearchActivity;
import com.talbevio.news.view.adapter.FocusTabPagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FocusFragment extends BaseFragment implements FocusTabContract.View {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mViewpagerTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;

    /**
     * Set only through setPresenter and detached in onDestroy.
     */
    private FocusTabContract.Presenter presenter;
    /**
     * The same list instance is handed to the pager adapter, so it is changed in place and never
     * reassigned after setup.
     */
    private ArrayList<FocusTabItemBean> tabItems;
    private FocusTabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    protected void initViews() {
        setupViewPager();
    }

    @Override
    protected void initData() {
        // The calls below need presenter, and setPresenter is its only setter here, so create must
        // call it back before returning.
        PresenterFactory.create(this);
        presenter.loadFocusTabs();
        presenter.loadTitleBackground();
    }

    private void setupViewPager() {
        // 初始化ui
        Type type = new TypeToken<ArrayList<FocusTabItemBean>>() {
        }.getType();
        // Reads the list stored under focusTabKey, the same key showFocusTabs writes to; a null
        // result means nothing is cached.
        Object object = SpUtils.getGsonObject(getContext(), AppConstants.focusTabKey, type);
        if (object == null) {
            // The empty list still gives the adapter a non-null list to hold, and it later fills
            // in place.
            tabItems = new ArrayList<>();
        } else {
            tabItems = (ArrayList<FocusTabItemBean>) object;
        }
        pagerAdapter = new FocusTabPagerAdapter(getChildFragmentManager(), tabItems);
        mViewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(1);
        // The tab strip takes its tabs from the pager's adapter, so it is attached after
        // setAdapter.
        mViewpagerTab.setViewPager(mViewpager);
    }

    @OnClick(R.id.tv_search)
    void goSearchActivity() {
        openActivity(SearchActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    @Override
    public void showErrorCode(int code, String msg) {

    }

    @Override
    public void showError(Throwable throwable, String msg) {

    }

    @Override
    public void showFocusTabs(List<FocusTabItemBean> list) {
        // Only a non-null list is cached and replaces the tabs; a null one keeps those shown.
        if (list != null) {
            // Cached so the next setupViewPager starts with these tabs.
            SpUtils.putObject(getContext(), AppConstants.focusTabKey, list);
            tabItems.clear();
            tabItems.addAll(list);
            // The pager adapter and the tab strip are notified separately: the first rebuilds
            // pages, the second rebuilds the tab titles.
            pagerAdapter.notifyDataSetChanged();
            mViewpagerTab.notifyDataSetChanged();
        }
    }

    @Override
    public void showTitleBackground(HomeTitleBgBean bean) {
        // A null bean or an empty image URL leaves whatever image is already shown.
        if (bean != null && !TextUtils.isEmpty(bean.getImg())) {
            Glide.with(this).load(bean.getImg()).into(ivTopBg);
        }
    }

    /* *********************************************************************************************
     *                                        MVP
     * *********************************************************************************************/
    @Override
    public void setPresenter(FocusTabContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
