/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more, and loading, empty
 * and error states. Page requests come from initData, the refresh header, the load-more footer and
 * the retry button, and all go to presenter.requestMessages. The presenter answers through
 * showMessages or showError. Apart from its creation in initRecyclerView, only showMessages
 * changes messageList and the next page number: page 1 replaces the list and later pages append.
 * Tapping a row opens either the news detail or a web page, depending on the message type.
 */
package com.talbevio.news.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.MessageItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.mvp.MessageContract;
import com.talbevio.news.view.adapter.MessageAdapter;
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

public class MessageActivity extends BaseActivity implements MessageContract.View {

    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout refreshLayout;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreRecycleViewContainer loadMoreLayout;

    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private MessageAdapter adapter;
    private ArrayList<MessageItemBean> messageList;
    private MessageContract.Presenter presenter;
    /**
     * Next page to ask for on load-more. It becomes 2 once page 1 arrives and grows by one with
     * each later page.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews() {
        // initRecyclerView must run before initRefreshLayout, which hands the adapter created
        // there to the load-more container; in the other order the container would get null.
        initToolbar(getString(R.string.my_msg));
        initRecyclerView();
        initRefreshLayout();
        initLoadLayout();
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
        // Page 1 is requested right after PresenterFactory.create, so the presenter field must
        // already be set through setPresenter by then.
        pageIndex = 1;
        presenter.requestMessages(pageIndex);
    }

    private void initRefreshLayout() {
        // The refresh header stays visible for at least 1000 ms, even when the reply comes back
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        MaterialHeader header = new MaterialHeader(this);
        header.setPadding(0, DensityUtils.dp2px(this, 10.0F), 0, DensityUtils.dp2px(this, 10.0F));
        refreshLayout.setHeaderView(header);
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is checked against mRecyclerView rather than the content view passed
                // in, so a refresh only starts when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always asks for page 1 and leaves pageIndex alone; showMessages resets
                // it to 2 when that page arrives.
                presenter.requestMessages(1);
            }
        });
        loadMoreLayout.setCubeRecyclerViewAdapter(adapter);
        loadMoreLayout.useDefaultFooter();
        loadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more asks for pageIndex, for example 2 after the first page, and
                // showMessages then raises it to 3.
                presenter.requestMessages(pageIndex);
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
        adapter = new MessageAdapter();
        mRecyclerView.setAdapter(adapter);
        messageList = new ArrayList<>();
        adapter.setData(messageList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes messageList, the same list handed to the adapter through setData.
                MessageItemBean bean = messageList.get(pos);
                // types 1 to 3 open the news detail, type 4 opens a web page
                switch (bean.getObj_type()){
                    case 1:
                    case 2:
                    case 3:
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.newsIdKey, bean.getObj_id());
                        // The detail screen gets both the object id and its type, with the type
                        // turned into a String.
                        bundle.putString(AppConstants.newsTypeKey, String.valueOf(bean.getObj_type()));
                        openActivityWithBundle(NewsDetailActivity.class, bundle);
                    }
                    break;
                    case 4:
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.getUrl());
                        bundle.putString("title", bean.getMessage_title());
                        openActivityWithBundle(WebViewActivity.class, bundle);
                    }
                    break;
                    // Any other type is ignored, so the tap does nothing.
                    default:
                        break;
                }
            }
        });
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading view and restarts from page 1, as a refresh does.
                loadLayout.showLoading();
                presenter.requestMessages(1);
            }
        });
    }

    @Override
    public void showMessages(List<MessageItemBean> messageList, int pageIndex) {
        // pageIndex here is the page the presenter reports, not the field. Page 1 comes from
        // initData, refresh or retry.
        if(pageIndex == 1){
            refreshLayout.refreshComplete();
            // The first flag tells the footer the result was empty, and the second whether more
            // may follow. A page of at least AppConstants.pageSize items keeps load-more enabled,
            // and a shorter one ends it.
            loadMoreLayout.loadMoreFinish(messageList.isEmpty(), messageList.size() >= AppConstants.pageSize);
            // Page 1 replaces everything, so old items are cleared before the empty or content
            // state is chosen.
            this.messageList.clear();
            if(messageList.isEmpty()){
                loadLayout.showEmpty();
            } else {
                loadLayout.showContent();
                this.messageList.addAll(messageList);
            }
            this.pageIndex = 2;
        }else {
            // A later page is appended; receiving page 2 moves pageIndex from 2 to 3.
            this.pageIndex ++;
            this.messageList.addAll(messageList);
            loadMoreLayout.loadMoreFinish(messageList.isEmpty(), messageList.size() >= AppConstants.pageSize);
        }
        // Both branches change messageList in place, so the adapter is told to redraw the whole
        // list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable error, String msg) {
        // With nothing shown yet the error fills the screen; otherwise the error goes to the
        // load-more footer so the loaded items stay visible; a running refresh ends either way.
        refreshLayout.refreshComplete();
        if(messageList.isEmpty()){
            loadLayout.showError();
        }else {
            loadMoreLayout.loadMoreError(0, msg);
        }
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
