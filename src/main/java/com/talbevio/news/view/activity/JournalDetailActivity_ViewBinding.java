/*
 * Connects JournalDetailActivity's six @BindView fields to the layout's views, failing at once if
 * one is missing or of the wrong type. unbind clears each field and the reference to the activity.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;
import com.xw.repo.BubbleSeekBar;

import ezy.ui.layout.LoadingLayout;

public class JournalDetailActivity_ViewBinding implements Unbinder {
  private JournalDetailActivity target;

  @UiThread
  public JournalDetailActivity_ViewBinding(JournalDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the declared
    // class. The text arguments name the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.llViewPager = Utils.findRequiredViewAsType(source, R.id.ll_viewpager, "field 'llViewPager'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", BubbleSeekBar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_journal_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and any later use of them
    // fails with a NullPointerException.
    target.mViewPager = null;
    target.llViewPager = null;
    target.mSeekBar = null;
    target.loadLayout = null;
    target.mRecyclerView = null;
    target.tvCurrentPosition = null;
  }
}
