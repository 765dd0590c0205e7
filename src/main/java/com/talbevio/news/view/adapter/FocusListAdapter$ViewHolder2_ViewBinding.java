/*
 * ButterKnife binding for the three-picture focus row: the constructor assigns the title, tag,
 * time and read-count text views and the nested picture RecyclerView from the inflated item, and
 * unbind releases them.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class FocusListAdapter$ViewHolder2_ViewBinding implements Unbinder {

  private FocusListAdapter.ViewHolder2 target;

  @UiThread
  public FocusListAdapter$ViewHolder2_ViewBinding(FocusListAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'",
        TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
        TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'",
        TextView.class);
    target.rcPic = Utils.findRequiredViewAsType(source, R.id.rc_pic, "field 'rcPic'",
        RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusListAdapter.ViewHolder2 target = this.target;
    // target is cleared first, so unbinding twice throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tvReadCount = null;
    target.rcPic = null;
  }
}
