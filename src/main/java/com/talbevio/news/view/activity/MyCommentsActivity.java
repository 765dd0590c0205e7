/*
 * Shows the comments that the MyCommentContract presenter returns, a page at a time, in a
 * RecyclerView inside a pull-to-refresh frame with a load-more footer, under a LoadingLayout for
 * the loading, empty and error states. initViews builds the list before the refresh and load-more
 * wiring, then initData gets the presenter and asks for page 1. Every request, whether from start,
 * pull, retry or scrolling to the end, comes back through showMyComments or showError. Those two
 * decide between replacing and appending rows, and keep pageIndex in step. commentList is the list
 * handed to the adapter and is only ever edited in place.
 */
package com.talbevio.news.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.MyCommentItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.mvp.MyCommentContract;
import com.talbevio.news.view.adapter.MyCommentsAdapter;
import com.talbevio.news.view.ui.DividerItemDecoration;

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

/**
 * My comments: read-only paged list like MessageActivity; pageIndex is the next page to request.
 */
public class MyCommentsActivity extends BaseActivity implements MyCommentContract.View {

    /**
     * Pull-to-refresh frame; its handler reloads page 1.
     */
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout refreshLayout;

    /**
     * Footer container that calls the load-more handler when the list reaches its end; after each
     * page it is told whether more may follow.
     */
    @BindView(R.id.load_more_list_view_container)
    LoadMoreRecycleViewContainer loadMoreLayout;

    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;

    /**
     * Covers the list with a loading, empty or error view; only the error view has a retry action.
     */
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private MyCommentsAdapter adapter;
    /**
     * Rows on screen; created once in initRecyclerView, cleared and refilled on a page-1 result,
     * appended to on later pages.
     */
    private ArrayList<MyCommentItemBean> commentList;
    /**
     * Assigned only in setPresenter; every request goes through it.
     */
    private MyCommentContract.Presenter presenter;
    /**
     * Page that the next load-more asks for; set to 2 by any page-1 result and raised by one for
     * each later page.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.my_comments));
        // Must run before initRefreshLayout, because that method hands the adapter created here to
        // the load-more container and would pass null in the other order.
        initRecyclerView();
        initRefreshLayout();
        initLoadLayout();
    }

    @Override
    protected void initData() {
        // The presenter is used two lines down, so it has to be set once create returns;
        // setPresenter is the only place that assigns it.
        PresenterFactory.create(this);
        pageIndex = 1;
        presenter.requestMyComments(pageIndex);
    }

    private void initRefreshLayout() {
        // Keeps the refresh header up for at least 1000 ms even when the answer comes sooner.
        refreshLayout.setLoadingMinTime(1000);
        MaterialHeader header = new MaterialHeader(this);
        // 10 dp of space above and below the spinner header.
        header.setPadding(0, DensityUtils.dp2px(this, 10.0F), 0, DensityUtils.dp2px(this, 10.0F));
        refreshLayout.setHeaderView(header);
        // The header needs the frame and must be registered as a UI handler to follow the pull and
        // the refresh state.
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the RecyclerView itself can scroll no further up; the
                // content argument is not used.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always asks for page 1, not pageIndex, so the result replaces the list
                // and resets the counter.
                presenter.requestMyComments(1);
            }
        });
        loadMoreLayout.setCubeRecyclerViewAdapter(adapter);
        loadMoreLayout.useDefaultFooter();
        loadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for pageIndex, which showMyComments advanced when the previous page came
                // in.
                presenter.requestMyComments(pageIndex);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Draws the focus_line drawable between rows, with both offsets set to 11 dp.
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDivider(getResources().getDrawable(R.drawable.focus_line));
        decoration.setOffsets(DensityUtils.dp2px(this, 11.0F), DensityUtils.dp2px(this, 11.0F));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new MyCommentsAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The list is created here and handed to the adapter once; later code only clears it or
        // appends to it.
        commentList = new ArrayList<>();
        adapter.setData(commentList);
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry puts the loading view back and reloads from page 1, since the error view
                // is shown only when the list is empty.
                loadLayout.showLoading();
                presenter.requestMyComments(1);
            }
        });
    }

    @Override
    public void showMyComments(List<MyCommentItemBean> myCommentItemBeanList, int page) {
        // Page 1 (first load, pull or retry) replaces everything; any other page is appended.
        if (page == 1) {
            refreshLayout.refreshComplete();
            // loadMoreFinish takes whether the page was empty and whether more may follow. A page
            // holding at least AppConstants.pageSize items counts as full, so the footer keeps
            // offering more; a shorter page ends it.
            loadMoreLayout.loadMoreFinish(myCommentItemBeanList.isEmpty(), myCommentItemBeanList.size() >= AppConstants.pageSize);
            this.commentList.clear();
            // An empty first page shows the empty view instead of rows.
            if (myCommentItemBeanList.isEmpty()) {
                loadLayout.showEmpty();
            } else {
                loadLayout.showContent();
                this.commentList.addAll(myCommentItemBeanList);
            }
            // The next load-more asks for page 2, whatever pageIndex held before.
            this.pageIndex = 2;
        } else {
            // Example: with pageIndex 2, a page-2 result makes it 3, so the next scroll to the end
            // asks for page 3.
            this.pageIndex++;
            this.commentList.addAll(myCommentItemBeanList);
            loadMoreLayout.loadMoreFinish(myCommentItemBeanList.isEmpty(), myCommentItemBeanList.size() >= AppConstants.pageSize);
        }
        // One full redraw covers both the replace and the append case.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e, String msg) {
        // A failed pull must still end its animation.
        refreshLayout.refreshComplete();
        // With nothing on screen yet, the full error view with its retry is shown. With rows
        // already shown, they stay, and the failure goes to the load-more footer with code 0 and
        // the presenter's message.
        if (commentList.isEmpty()) {
            loadLayout.showError();
        } else {
            loadMoreLayout.loadMoreError(0, msg);
        }
    }

    @Override
    public void setPresenter(MyCommentContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
