/*
 * Shows one channel's news list with a swiping banner header, pull-to-refresh and load-more
 * paging. The channel id from the arguments builds per-channel cache keys. With network, loadData
 * asks the presenter for page 1; without it, loadData fills from the cached news and banners.
 * Presenter replies land in showFocusList and showError, which change newsItems and bannerItems in
 * place, since the adapters hold those same lists. nextPage tracks the page load-more asks for.
 * Banner auto-play follows visibility: onResume and setUserVisibleHint start it, onPause and a
 * hidden hint stop it, and onDestroyView releases it.
 */
package com.talbevio.news.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.FocusListBannerItemBean;
import com.talbevio.news.common.network.model.FocusListBean;
import com.talbevio.news.common.network.model.FocusListItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.FastClickFilter;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.FocusListContract;
import com.talbevio.news.view.activity.NewsDetailActivity;
import com.talbevio.news.view.adapter.FocusBannerAdapter;
import com.talbevio.news.view.adapter.FocusListAdapter;
import com.talbevio.news.view.callback.ProgressListener;
import com.talbevio.news.view.ui.DividerItemDecoration;
import com.talbevio.news.view.ui.banner.BannerController;
import com.talbevio.news.view.ui.banner.SliderBanner;

import ezy.ui.layout.LoadingLayout;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class FocusListFragment extends BaseFragment implements FocusListContract.View {
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout refreshLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreRecycleViewContainer loadMoreLayout;
    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private SliderBanner sliderBanner;
    private TextView bannerTitle;
    private FocusListContract.Presenter presenter;
    /**
     * Page that load-more requests next: any page-1 result resets it to 2, and each later page
     * adds one, so after page 2 arrives it is 3.
     */
    private int nextPage = 1;
    private int channelId;
    /**
     * The adapter and banner objects are created in setupRecycler, so every setup step that uses
     * them must run after it.
     */
    private FocusListAdapter adapter;
    private FocusBannerAdapter bannerAdapter;
    /**
     * Given to adapter.setData, so items are added and cleared on this same list.
     */
    private List<FocusListItemBean> newsItems;
    private List<FocusListBannerItemBean> bannerItems;
    /**
     * Written on each tap together with the selected item fields below.
     */
    private boolean isNewsClick;
    private FocusListItemBean selectedNewsItem;
    private FocusListBannerItemBean selectedBannerItem;
    /**
     * Per-channel cache keys; channel 5 uses "focus_news_5" and "focus_banner_5".
     */
    private String newsCacheKey;
    private String bannerCacheKey;
    private BannerController<FocusListBannerItemBean> bannerController;

    /**
     * The id is stored under "mArgument", the key onCreate reads back.
     */
    public static FocusListFragment newInstance(int channelId) {
        FocusListFragment fragment = new FocusListFragment();
        Bundle args = new Bundle();
        args.putInt("mArgument", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt yields 0 when the key is absent.
        channelId = getArguments().getInt("mArgument");
        newsCacheKey = "focus_news_" + channelId;
        bannerCacheKey = "focus_banner_" + channelId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_fragment;
    }

    @Override
    protected void initViews() {
        // Setup order matters: setupRecycler creates adapter, bannerAdapter and sliderBanner,
        // which setupRefresh and setupClickListeners use.
        LogUtils.error("initView", "---------" + channelId + "------------");
        // 初始化recyclerView
        setupRecycler();
        // 初始化刷新
        setupRefresh();
        // 初始化加载动画
        setupLoadingLayout();
        // 初始化点击事件
        setupClickListeners();
    }

    private void setupClickListeners() {
        adapter.setOnItemClickListener(new in.srain.cube.views.adapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 防止连点
                if (FastClickFilter.isRapidClick()) return;
                // The click position indexes newsItems directly.
                selectedNewsItem = newsItems.get(position);
                isNewsClick = true;
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.newsIdKey, selectedNewsItem.getDetailId());
                bundle.putString(AppConstants.newsTypeKey, "1");
                // Opened for a result with request code 103, while banner taps below open the same
                // screen without one.
                openActivityForResult(NewsDetailActivity.class, bundle, 103);
            }
        });
        bannerAdapter.setClickListener(new ProgressListener() {
            @Override
            public void onProgress(int position) {
                // 防止连点
                if (FastClickFilter.isRapidClick()) return;
                isNewsClick = false;
                // The position indexes bannerItems, the list passed to the banner controller in
                // showBanners.
                selectedBannerItem = bannerItems.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.newsIdKey, selectedBannerItem.getDetailId());
                bundle.putString(AppConstants.newsTypeKey, "1");
                openActivityWithBundle(NewsDetailActivity.class, bundle);
            }
        });

        // 设置banner页面切换事件
        sliderBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBannerTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateBannerTitle(int position) {
        // The title comes from the banner adapter's item at the page that became current.
        FocusListBannerItemBean item = bannerAdapter.getItem(position);
        bannerTitle.setText(item.getTitle());
    }

    @Override
    protected void initData() {
        // onDestroy nulls presenter, so a new instance gets a fresh presenter, while a view
        // rebuilt after onDestroyView keeps the existing one.
        if (presenter == null) PresenterFactory.create(this);
    }

    private void setupRefresh() {
        // The refresh indicator stays up for at least 1000 ms even if data arrives sooner.
        refreshLayout.setLoadingMinTime(1000);
        MaterialHeader header = new MaterialHeader(getContext());
        header.setPadding(0, DensityUtils.dp2px(getContext(), 10.0F), 0, DensityUtils.dp2px(getContext(), 10.0F));
        refreshLayout.setHeaderView(header);
        header.setPtrFrameLayout(refreshLayout);
        // Registered as a UI handler so the header animates with the pull distance.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPinContent(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View headerView) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (checkNetwork()) {
                    presenter.loadFocusList(1, channelId);
                } else {
                    // Without network the refresh ends at once so the indicator does not hang.
                    refreshLayout.refreshComplete();
                }
            }
        });

        // The load-more container wraps the list adapter so it can show its footer.
        loadMoreLayout.setCubeRecyclerViewAdapter(adapter);
        // load more container
        loadMoreLayout.useDefaultFooter();
        loadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Fetches nextPage; showFocusList advances it when the page arrives.
                presenter.loadFocusList(nextPage, channelId);
            }
        });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDivider(getResources().getDrawable(R.drawable.focus_line));
        itemDecoration.setOffsets(DensityUtils.dp2px(getContext(), 11.0F), DensityUtils.dp2px(getContext(), 11.0F));
        mRecyclerView.addItemDecoration(itemDecoration);
        newsItems = new ArrayList<>();
        bannerItems = new ArrayList<>();
        adapter = new FocusListAdapter(getContext());
        adapter.setData(newsItems);
        mRecyclerView.setAdapter(adapter);

        // 初始化banner
        View head = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner, null);
        sliderBanner = head.findViewById(R.id.slider_banner);
        bannerTitle = head.findViewById(R.id.slider_banner_title);
        adapter.addHeaderView(head);

        int width = DensityUtils.getScreenWidth();
        double scale = 2.03;
        // Banner height is width / 2.03 cast to int; a 1080 px screen gives 532 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width / scale));
        sliderBanner.setLayoutParams(layoutParams);
        bannerAdapter = new FocusBannerAdapter(getContext());
        // The controller drives sliderBanner with bannerAdapter and handles start, stop, release
        // and setData.
        bannerController = new BannerController<>(sliderBanner, bannerAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading page stays up until showFocusList or showError replaces it.
        loadLayout.showLoading();
        if (checkNetwork()) {
            presenter.loadFocusList(1, channelId);
        } else {
            List<FocusListItemBean> listItems = presenter.getFocusListItems(newsCacheKey);
            List<FocusListBannerItemBean> bannerList = presenter.getCachedBanners(bannerCacheKey);
            // Offline mode needs both cached news and cached banners; if either is empty the error
            // page shows.
            if (listItems.isEmpty() || bannerList.isEmpty()) {
                loadLayout.showError();
            } else {
                // Cached items count as page 1, so load-more continues from page 2.
                nextPage = 2;
                newsItems.addAll(listItems);
                adapter.notifyDataSetChanged();
                loadLayout.showContent();
                // The first flag is whether the list is empty; the second says more may follow
                // when the count reaches pageSize.
                loadMoreLayout.loadMoreFinish(newsItems.isEmpty(), newsItems.size() >= AppConstants.pageSize);
                showBanners(bannerList);
            }
        }
    }

    private void setupLoadingLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLayout.showLoading();
                // Retry reloads page 1.
                presenter.loadFocusList(1, channelId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts only when the hint says visible; the check is in startBannerAutoPlay.
        startBannerAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseBanner();
        resetLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing presenter lets initData create a new one if this fragment is created again.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before views exist; the null check on bannerController covers that case.
        if (isVisibleToUser) {
            startBannerAutoPlay();
        } else {
            stopBannerAutoPlay();
        }
    }

    private void startBannerAutoPlay() {
        // Both a live controller and a visible hint are required, so a resumed but hidden tab does
        // not auto-play.
        if (bannerController != null && getUserVisibleHint()) {
            bannerController.start();
        }
    }

    private void stopBannerAutoPlay() {
        if (bannerController != null) {
            bannerController.stop();
        }
    }

    private void releaseBanner() {
        if (bannerController != null) {
            bannerController.release();
        }
    }

    @Override
    public void showErrorCode(int code, String msg) {

    }

    @Override
    public void showFocusList(FocusListBean bean, int page) {
        // Ends any running pull-to-refresh for every page, first or later.
        refreshLayout.refreshComplete();
        List<FocusListItemBean> newsList = bean.getNews_list();
        // Page 1 replaces the list: it is cleared even when the new page is empty, and then the
        // empty page shows.
        if (page == 1) {
            newsItems.clear();
            if (newsList == null || newsList.isEmpty()) {
                loadLayout.showEmpty();
            } else {
                // Only a non-empty first page is cached, so offline loads see the last non-empty
                // page 1.
                presenter.cacheFocusList(newsList, newsCacheKey);
                loadLayout.showContent();
                newsItems.addAll(newsList);
                loadMoreLayout.loadMoreFinish(newsList.isEmpty(), newsList.size() >= AppConstants.pageSize);
            }
            // Reset whether or not page 1 had items.
            nextPage = 2;
            // 初始化banner
            List<FocusListBannerItemBean> news_banner = bean.getNews_banner();
            // A null banner list leaves the shown banners unchanged; an empty one reaches
            // showBanners and hides the banner.
            if (news_banner != null) {
                presenter.cacheBanners(news_banner, bannerCacheKey);
                showBanners(news_banner);
            }
        } else {
            // Advanced for every later page, even an empty one.
            nextPage += 1;
            // A later page whose news_list is null counts as an empty last page.
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            newsItems.addAll(newsList);
            loadMoreLayout.loadMoreFinish(newsList.isEmpty(), newsList.size() >= AppConstants.pageSize);
        }
        // A single notify covers both branches after the list has changed.
        adapter.notifyDataSetChanged();
    }

    private void showBanners(List<FocusListBannerItemBean> list) {
        if (list == null || list.isEmpty()) {
            // Null or empty input hides the banner view and keeps the old bannerItems.
            sliderBanner.setVisibility(View.GONE);
        } else {
            sliderBanner.setVisibility(View.VISIBLE);
            bannerItems.clear();
            bannerItems.addAll(list);
            bannerController.setData(bannerItems);
            // Shows the title of the page already current, since no page-change event fires for
            // it.
            updateBannerTitle(sliderBanner.getViewPager().getCurrentItem());
        }
    }

    @Override
    public void showError(Throwable throwable, String msg) {
        // With an empty list a failure shows the error page; otherwise only the load-more footer
        // reports it, so loaded items stay visible; a running refresh ends either way.
        refreshLayout.refreshComplete();
        if (newsItems.isEmpty()) {
            loadLayout.showError();
        } else {
            loadMoreLayout.loadMoreError(0, msg);
        }
    }

    @Override
    public void setPresenter(FocusListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
