/*
 * Connects SearchResultActivity's annotated fields and its two click handlers to the views of its
 * layout. The constructor looks up each required view, checks its type and stores it in the
 * target. The cancel and clear views also get debouncing listeners that call closeActivity and
 * clearSearch, and are kept here so unbind can remove those listeners. unbind clears every bound
 * field and both listeners, and throws IllegalStateException if it is called twice.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

import ezy.ui.layout.LoadingLayout;

import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    /**
     * Only the two clickable views are kept, because only they carry listeners to remove.
     */
    private View view2131231148;
    private View view2131230913;

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // A required lookup fails with the quoted description if the view is missing or of the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'closeActivity'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131231148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_search_content, "field 'ivClear' and method 'clearSearch'");
        target.ivClear = Utils.castView(view, R.id.iv_clear_search_content, "field 'ivClear'", ImageView.class);
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
        // The refresh frame, load-more container, list and loading layout are bound without
        // listeners; the activity sets up their handlers in initViews.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'refreshLayout'", PtrFrameLayout.class);
        target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreLayout'", LoadMoreRecycleViewContainer.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRecyclerView'", RecyclerView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvCancel = null;
        target.ivClear = null;
        target.refreshLayout = null;
        target.loadMoreLayout = null;
        target.mRecyclerView = null;
        target.loadLayout = null;

        // Removing the listeners stops the views from pointing back to the activity through the
        // anonymous classes that hold target.
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
    }
}
