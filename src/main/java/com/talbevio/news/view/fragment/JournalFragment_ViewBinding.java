/*
 * Connects JournalFragment's wheel view, time label, loading layout and journal list to the views
 * in its layout, and clears those links again. The constructor fills the fragment's fields, and
 * unbind nulls them so the fragment no longer holds views once they are discarded.
 */
package com.talbevio.news.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallalio.wheelview.StickyWheelView;
import com.talbevio.news.R;

import ezy.ui.layout.LoadingLayout;

public class JournalFragment_ViewBinding implements Unbinder {
  private JournalFragment target;

  @UiThread
  public JournalFragment_ViewBinding(JournalFragment target, View source) {
    this.target = target;

    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", StickyWheelView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.rcJournal = Utils.findRequiredViewAsType(source, R.id.rc_journal, "field 'rcJournal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalFragment target = this.target;
    // A second unbind call throws instead of running silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.tvTime = null;
    target.loadLayout = null;
    target.rcJournal = null;
  }
}
