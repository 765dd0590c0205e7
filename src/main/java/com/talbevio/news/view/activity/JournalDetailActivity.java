/*
 * Shows one journal issue: a pager of numbered page images kept in step with a seek bar and a
 * position label, and below it an article list in which section header rows sit between articles.
 * initViews reads the intent extras and builds the views, and initData then asks the presenter for
 * the issue's contents. The list arrives through showJournalDetailList or showError, which switch
 * the LoadingLayout between content, empty and error states. The articles list is shared with the
 * adapter, so filling it and notifying is what updates the screen.
 */
package com.talbevio.news.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.ArticleBean;
import com.talbevio.news.common.network.model.JournalDetailListItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.FastClickFilter;
import com.talbevio.news.mvp.JournalDetailContract;
import com.talbevio.news.view.adapter.JournalDetailAdapter;
import com.talbevio.news.view.adapter.JournalPagerAdapter;
import com.talbevio.news.view.ui.TimelineDecoration;
import com.xw.repo.BubbleSeekBar;

import ezy.ui.layout.LoadingLayout;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JournalDetailActivity extends BaseActivity implements JournalDetailContract.View {

    private JournalDetailContract.Presenter presenter;

    private JournalDetailAdapter adapter;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.ll_viewpager)
    LinearLayout llViewPager;

    @BindView(R.id.seek_bar)
    BubbleSeekBar mSeekBar;

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    @BindView(R.id.rc_journal_detail)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;

    /**
     * True from the start of a pager drag until the pager is idle again. It stops the pager and
     * seek bar from moving each other in a loop.
     */
    private boolean isUserScrolling = false;

    private String periodicalId;

    private ArrayList<String> bannerUrls;

    /**
     * The same list instance is handed to the adapter, so items must be added here and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ArticleBean> articles;

    private ArticleBean selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_journal_detail;
    }

    @Override
    protected void initViews() {

        Bundle bundle = getIntent().getExtras();
        // The extras must be present; periodicalId keys both the first request and each retry.
        periodicalId = bundle.getString("periodicalId");
        initToolbar(bundle.getString("title"));

        initLoadLayout();

        initRecyclerView();

        // initBanner must run before initSeekBar, which reads bannerUrls.size() for its maximum.
        initBanner(bundle);

        initSeekBar();
    }

    /**
     * Builds URLs of the form prefix/i.jpg. For example, prefix "p" with bannerCount 2 gives
     * "p/1.jpg" and "p/2.jpg". A missing bannerCount gives an empty pager.
     */
    private void initBanner(Bundle bundle) {
        bannerUrls = new ArrayList<>();
        String url;
        if (bundle != null) {
            String bannerPrefix = bundle.getString("bannerPrefix", "");
            StringBuilder builder = new StringBuilder(bannerPrefix);
            builder.append("/");

            int bannerCount = bundle.getInt("bannerCount", 0);
            // Pictures are numbered 1.jpg to bannerCount.jpg.
            for (int i = 1; i <= bannerCount; i++) {
                // 组装成图片链接
                builder.append(i);
                builder.append(".jpg");
                // 图片链接
                url = builder.toString();
                bannerUrls.add(url);
                // Cuts the builder back to prefix plus "/", so each page number replaces the
                // previous one instead of being appended to it.
                builder.delete(bannerPrefix.length() + 1, builder.length());
            }
        }

        int screenWidth = DensityUtils.getScreenWidth();
        int margin = DensityUtils.dp2px(this, 40);

        // The pager is the screen width minus 40dp, with height = width / 1.52. For example, a
        // 1000 px wide pager is 657 px tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth - margin,
                (int) ((screenWidth - margin) / 1.52f));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dp2px(this, 17);

        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setAdapter(new JournalPagerAdapter(this, bannerUrls));
        mViewPager.setOffscreenPageLimit(2);
        // Clipping is turned off on both the pager and its parent so that pages kept beside the
        // current one (up to 2 on each side) can draw outside the pager's bounds.
        mViewPager.setClipChildren(false);
        llViewPager.setClipChildren(false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a user drag moves the seek bar. Selections caused by setCurrentItem from
                // the seek bar are not fed back to it.
                if (isUserScrolling) {
                    mSeekBar.setProgress(position + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        isUserScrolling = false;
                        break;

                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isUserScrolling = true;
                        break;

                    // The settling state leaves the flag as it was, so a fling keeps it true until
                    // the pager is idle.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The seek bar is 1-based (1 to page count) while pager items are 0-based, so conversions add
     * or subtract 1.
     */
    private void initSeekBar() {
        mSeekBar.getConfigBuilder()
                .max(bannerUrls.size())
                .min(1)
                .build();

        mSeekBar.setProgress(1);
        updateIndicator(1);

        mSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                updateIndicator(progress);

                // During a drag the pager already sits on the page that set this progress. For
                // example, dragging to item 3 sets progress 4, and the pager is not moved again.
                if (!isUserScrolling) {
                    mViewPager.setCurrentItem(progress - 1);
                }
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
    }

    private void updateIndicator(int position) {

        // The label takes the current position and the seek bar maximum, i.e. the page count, both
        // as ints.
        tvCurrentPosition.setText(getString(R.string.journal_index, position, (int) mSeekBar.getMax()));

    }

    private void initRecyclerView() {

        // 创建RecycleView
        TimelineDecoration timelineDecoration = new TimelineDecoration.Builder(this)
                .setOrientation(1)
                .setIconMode(0)
                .setDotRadius(5)
                .setIconOffset(5)
                .setStartOffset(30f)
                .setLineX(15)
                .setDotColor(getResources().getColor(R.color.color5))
                .setLineColor(getResources().getColor(R.color.color4))
                .setLineWidth(1f)
                .setEdgeOffset(0f)
                .build();

        mRecyclerView.addItemDecoration(timelineDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //创建and设置ResAdapter
        adapter = new JournalDetailAdapter();
        articles = new ArrayList<>();
        adapter.setData(articles);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (FastClickFilter.isRapidClick()) {
                    return;
                }

                // Header rows have level -1 (see showJournalDetailList), so taps on them are
                // ignored and clear selectedArticle.
                selectedArticle = articles.get(position);

                if (selectedArticle.getLevel() < 0) {
                    selectedArticle = null;
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.newsIdKey, selectedArticle.getArticle_id());
                bundle.putString(AppConstants.newsTypeKey, "3");
                openActivityWithBundle(NewsDetailActivity.class, bundle);
            }
        });
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                // Retries with the same periodicalId as the first request.
                presenter.requestJournalDetail(periodicalId);
            }
        });
    }

    @Override
    protected void initData() {
        // presenter must be non-null when the next line runs, so create has to deliver it through
        // setPresenter.
        PresenterFactory.create(this);
        presenter.requestJournalDetail(periodicalId);
    }


    @Override
    public void showJournalDetailList(List<JournalDetailListItemBean> beanList) {
        if (beanList.isEmpty()) {
            loadLayout.showEmpty();
        } else {
            // Flattens the sections into one list, each as a header row followed by its articles.
            // For example, section A with two articles and section B with none gives [header A,
            // a1, a2, header B].
            for (JournalDetailListItemBean itemBean : beanList) {
                articles.add(new ArticleBean(-1, itemBean.getName()));
                List<ArticleBean> itemBeans = itemBean.getArticle();

                // A section with no article list still shows its header row.
                if (itemBeans != null) {
                    articles.addAll(itemBeans);
                }
            }
            adapter.notifyDataSetChanged();
            loadLayout.showContent();
        }
    }

    @Override
    public void showError(Throwable t, String errorMsg) {
        loadLayout.showError();
    }

    @Override
    public void setPresenter(JournalDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to detach from this view so that later results are not delivered to
        // it.
        presenter.detach();
    }
}
