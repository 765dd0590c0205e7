/*
 * Runs the search results screen. It reads the keyword passed in the "keyword" extra, puts it in
 * the search box and asks the presenter for page 1, then shows the returned pages in a vertical
 * list. Pull-to-refresh, the error view's retry and Enter in the box all request page 1 again with
 * the box's trimmed text, and scrolling to the end requests pageIndex. showSearchResults is the
 * one place that replaces or extends resultList and moves pageIndex, and showError chooses between
 * the full-screen error and the footer error. Tapping a result opens NewsDetailActivity with the
 * item's id and type.
 */
package com.talbevio.news.view.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.SearchResultItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.FastClickFilter;
import com.talbevio.news.mvp.SearchResultContract;
import com.talbevio.news.view.adapter.SearchResultAdapter;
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

public class SearchResultActivity extends BaseActivity implements SearchResultContract.View {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search_content)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout refreshLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreRecycleViewContainer loadMoreLayout;
    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private SearchResultAdapter adapter;
    /**
     * Set up in initData. Item clicks read this list by adapter position, so it must hold the
     * items in the order they are shown.
     */
    private ArrayList<SearchResultItemBean> resultList;
    /**
     * The next page to request on load more. showSearchResults sets it to 2 after page 1 and adds
     * one after every later page.
     */
    private int pageIndex = 1;
    private SearchResultItemBean selectedItem;
    SearchResultContract.Presenter presenter;


    @Override
    protected void initViews() {
        // initRecyclerView must run before initRefresh, which hands the adapter it creates to the
        // load-more container.
        initRecyclerView();
        initRefresh();
        initLoadLayout();
        initSearchListeners();
    }

    private void initSearchListeners() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.show(SearchResultActivity.this, getString(R.string.input_search_content));
                    } else {
                        // A new search from the box starts at page 1, so its result replaces the
                        // list. Unlike the entry screen, it does not save history.
                        presenter.searchResults(1, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
        // This list object is the one the adapter is handed and the one showSearchResults fills
        // and clears.
        resultList = new ArrayList<>();
        adapter.setData(resultList);
        String keyword = getIntent().getStringExtra("keyword");
        // The keyword fills the box, and the cursor is placed after it so typing continues at its
        // end.
        etSearch.setText(keyword);
        // getStringExtra returns null when the extra is absent, and keyword.length() then throws;
        // every caller in SearchActivity supplies it.
        etSearch.setSelection(keyword.length());
        presenter.searchResults(1, keyword);
    }

    @OnClick(R.id.tv_cancel)
    void closeActivity() {
        finish();
    }

    @OnClick(R.id.iv_clear_search_content)
    void clearSearch() {
        etSearch.setText("");
    }

    private void initRefresh() {
        // Each refresh keeps the header shown for at least 1000 ms, even if results come back
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        MaterialHeader header = new MaterialHeader(this);
        // 10 dp of top and bottom padding, converted to pixels, around the refresh header.
        header.setPadding(0, DensityUtils.dp2px(this, 10.0F), 0, DensityUtils.dp2px(this, 10.0F));
        refreshLayout.setHeaderView(header);
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        // Pinning keeps the list still while the header is pulled down.
        refreshLayout.setPinContent(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when mRecyclerView is scrolled to its top; the
                // content view passed in is not what is tested.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.searchResults(1, etSearch.getText().toString().trim());
            }
        });
        loadMoreLayout.setCubeRecyclerViewAdapter(adapter);
        loadMoreLayout.useDefaultFooter();
        loadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Load more asks for pageIndex, the page after the last one shown.
                presenter.searchResults(pageIndex, etSearch.getText().toString().trim());
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable mDivider = getResources().getDrawable(R.drawable.focus_line);
        dividerDecoration.setDivider(mDivider);
        // 11 dp offsets, converted to pixels, for the divider drawn between rows.
        dividerDecoration.setOffsets(DensityUtils.dp2px(this, 11.0F), DensityUtils.dp2px(this, 11.0F));
        mRecyclerView.addItemDecoration(dividerDecoration);

        adapter = new SearchResultAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap too soon after the previous one is ignored, so one item does not open two
                // detail screens.
                if (FastClickFilter.isRapidClick()) {
                    return;
                }
                selectedItem = resultList.get(position);
                Bundle params = new Bundle();
                params.putString(AppConstants.newsIdKey, selectedItem.getId());
                // Both the id and the numeric type go into the bundle as strings.
                params.putString(AppConstants.newsTypeKey, String.valueOf(selectedItem.getObj_type()));
                openActivityWithBundle(NewsDetailActivity.class, params);
            }
        });
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        // Content shows at first; the loading view appears only when retry is pressed.
        loadLayout.showContent();
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view and restarts from page 1.
                loadLayout.showLoading();
                presenter.searchResults(1, etSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public void showSearchResults(List<SearchResultItemBean> list, int page) {
        // Page 1 replaces the list: the refresh spinner stops, old items are cleared, and the
        // empty view shows if nothing came back.
        if (page == 1) {
            refreshLayout.refreshComplete();
            resultList.clear();
            if (list == null || list.isEmpty()) {
                loadLayout.showEmpty();
            } else {
                loadLayout.showContent();
                resultList.addAll(list);
                // The second argument says more may follow. A page at least AppConstants.pageSize
                // long allows another load; a shorter one ends loading more.
                loadMoreLayout.loadMoreFinish(list.isEmpty(), list.size() >= AppConstants.pageSize ? true : false);
            }
            // After page 1, the next load more asks for page 2.
            pageIndex = 2;
        } else {
            // Any later page moves pageIndex on by one before its items are added, so after page 2
            // arrives pageIndex is 3. A null list ends loading more with nothing added.
            pageIndex++;
            if (list == null) {
                loadMoreLayout.loadMoreFinish(true, false);
            } else {
                resultList.addAll(list);
                loadMoreLayout.loadMoreFinish(list.isEmpty(), list.size() >= AppConstants.pageSize ? true : false);
            }
        }
        // The adapter gets the box's current trimmed text before the list is redrawn.
        adapter.setKeyword(etSearch.getText().toString().trim());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e, String message) {
        // With nothing yet shown, the failure gets the full-screen error view; otherwise only the
        // load-more footer reports it and the loaded items stay; a running refresh ends either way.
        refreshLayout.refreshComplete();
        if (resultList.isEmpty()) {
            loadLayout.showError();
        } else {
            loadMoreLayout.loadMoreError(0, message);
        }
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told the view is gone once the activity is destroyed.
        presenter.detach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }
}
