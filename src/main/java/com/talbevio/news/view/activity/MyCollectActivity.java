/*
 * Shows the user's collections in a paged list with pull-to-refresh, load-more and a
 * loading/empty/error layout. The presenter answers requestCollects through showCollects with the
 * page it served. Page 1 replaces the rows and sets pageIndex to 2; any other page appends and
 * advances pageIndex, which is the page load-more asks for next. A confirmed long press calls
 * cancelCollect, and onCancelCollectSuccess drops that row. A tapped row is remembered in
 * openedPosition and dropped when the detail screen returns 102 with isDelCollect true.
 */
package com.talbevio.news.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.CollectItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.mvp.CollectContract;
import com.talbevio.news.view.adapter.MyCollectAdapter;
import com.talbevio.news.view.ui.DividerItemDecoration;

import ezy.ui.layout.LoadingLayout;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;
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
 * My collections: paged list like MessageActivity; a tap opens the detail, a long press asks to
 * cancel the collection and the row is removed once the server agrees.
 */
public class MyCollectActivity extends BaseActivity implements CollectContract.View {

    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout refreshLayout;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreRecycleViewContainer loadMoreLayout;

    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private MyCollectAdapter adapter;
    private ArrayList<CollectItemBean> collectList;
    private CollectContract.Presenter presenter;
    /**
     * The next page load-more will request. It starts at 1 and becomes 2 once page 1 has been
     * shown.
     */
    private int pageIndex = 1;
    // Row opened in the detail screen, removed when the detail reports the collection cancelled.
    private int openedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.my_collect));
        // initRecyclerView must run before initRefreshLayout, because that method hands the
        // adapter created here to the load-more container.
        initRecyclerView();
        initRefreshLayout();
        initLoadLayout();
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
        pageIndex = 1;
        presenter.requestCollects(pageIndex);
    }

    private void initRefreshLayout() {
        // Keeps the refresh header visible for at least 1000 ms, even if the answer comes sooner.
        refreshLayout.setLoadingMinTime(1000);
        MaterialHeader header = new MaterialHeader(this);
        header.setPadding(0, DensityUtils.dp2px(this, 10.0F), 0, DensityUtils.dp2px(this, 10.0F));
        refreshLayout.setHeaderView(header);
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when mRecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh asks for page 1 directly and leaves pageIndex alone. showCollects
                // resets pageIndex to 2 when page 1 arrives.
                presenter.requestCollects(1);
            }
        });
        loadMoreLayout.setCubeRecyclerViewAdapter(adapter);
        loadMoreLayout.useDefaultFooter();
        loadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Example: after page 1, pageIndex is 2, so this requests page 2. When that page
                // arrives, pageIndex becomes 3.
                presenter.requestCollects(pageIndex);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDivider(getResources().getDrawable(R.drawable.focus_line));
        decoration.setOffsets(DensityUtils.dp2px(this, 11.0F), DensityUtils.dp2px(this, 11.0F));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new MyCollectAdapter(this);
        mRecyclerView.setAdapter(adapter);
        collectList = new ArrayList<>();
        // showCollects and removeItem change collectList in place and then call
        // notifyDataSetChanged.
        adapter.setData(collectList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                CollectItemBean bean = collectList.get(pos);
                // Remembered so onActivityResult knows which row to drop. The detail screen is
                // opened with request code 103.
                openedPosition = pos;
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.newsIdKey, bean.getObj_id());
                // obj_type is passed as a string.
                bundle.putString(AppConstants.newsTypeKey, String.valueOf(bean.getObj_type()));
                openActivityForResult(NewsDetailActivity.class, bundle, 103);
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int pos) {
                confirmCancel(pos);
                return true;
            }
        });
    }

    private void confirmCancel(final int position) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.cancel_collect_tip))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is read only when yes is tapped, at the position captured by the
                        // long press.
                        CollectItemBean bean = collectList.get(position);
                        // Both the position and the id are passed, so the success callback can
                        // check that the row still holds this item.
                        presenter.cancelCollect(position, bean.getObj_id(), String.valueOf(bean.getObj_type()));
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLayout.showLoading();
                // Retry shows the loading view and asks for page 1 again.
                presenter.requestCollects(1);
            }
        });
    }

    private void removeItem(int position) {
        // Removing the last row switches the layout to the empty view.
        collectList.remove(position);
        adapter.notifyDataSetChanged();
        if (collectList.isEmpty()) {
            loadLayout.showEmpty();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewsDetailActivity answers 102 with isDelCollect true when the item was un-collected there.
        if (resultCode == 102 && data != null && data.getBooleanExtra("isDelCollect", false)
                && openedPosition >= 0 && openedPosition < collectList.size()) {
            removeItem(openedPosition);
        }
        // Cleared after every result, including a cancelled detail screen, so a stale position is
        // never reused.
        openedPosition = -1;
    }

    @Override
    public void showCollects(List<CollectItemBean> collectItemBeanList, int page) {
        if (page == 1) {
            refreshLayout.refreshComplete();
            // The second argument is true only when a full page came back. A shorter page ends
            // load-more, and an empty page is also reported as empty.
            loadMoreLayout.loadMoreFinish(collectItemBeanList.isEmpty(), collectItemBeanList.size() >= AppConstants.pageSize);
            this.collectList.clear();
            if (collectItemBeanList.isEmpty()) {
                loadLayout.showEmpty();
            } else {
                loadLayout.showContent();
                this.collectList.addAll(collectItemBeanList);
            }
            // Page 1 is done, so load-more asks for page 2 next.
            this.pageIndex = 2;
        } else {
            // pageIndex advances even when this page came back empty.
            this.pageIndex++;
            this.collectList.addAll(collectItemBeanList);
            loadMoreLayout.loadMoreFinish(collectItemBeanList.isEmpty(), collectItemBeanList.size() >= AppConstants.pageSize);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Success of cancelCollect: position is the row asked about and objId its id.
     */
    @Override
    public void onCancelCollectSuccess(int position, String objId) {
        // The list may have been refreshed meanwhile, so the row is removed only if it still holds
        // that item.
        if (position < collectList.size() && TextUtils.equals(collectList.get(position).getObj_id(), objId)) {
            // Called before removeItem because it reads obj_type from the row that removeItem
            // deletes. The arguments 1 and false are passed as they stand.
            presenter.updateCollectStatus(objId, String.valueOf(collectList.get(position).getObj_type()), 1, false);
            removeItem(position);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showError(Throwable e, String errorMessage) {
        refreshLayout.refreshComplete();
        // With no rows, the full-screen error with its retry listener from initLoadLayout is
        // shown. Otherwise the loaded rows stay and only the load-more footer shows errorMessage.
        if (collectList.isEmpty()) {
            loadLayout.showError();
        } else {
            loadMoreLayout.loadMoreError(0, errorMessage);
        }
    }

    @Override
    public void setPresenter(CollectContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
