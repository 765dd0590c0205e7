/*
 * Assigns MyCollectActivity's four @BindView fields from the given view and clears them again in
 * unbind. No listeners are set, so unbind only nulls fields. It may run once; a second call throws
 * IllegalStateException.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

import ezy.ui.layout.LoadingLayout;

import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the MyCollectActivity views; every view is required, so a missing id in the layout fails at
 * bind time.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View view) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.load_more_list_view_ptr_frame, "field 'refreshLayout'", PtrFrameLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(view, R.id.load_more_list_view_container, "field 'loadMoreLayout'", LoadMoreRecycleViewContainer.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_detail, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredViewAsType also checks the class, so a view of the wrong type under one of these
    // ids fails here as well.
    target.loadLayout = Utils.findRequiredViewAsType(view, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call stops at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.loadMoreLayout = null;
    target.mRecyclerView = null;
    target.loadLayout = null;
  }
}
