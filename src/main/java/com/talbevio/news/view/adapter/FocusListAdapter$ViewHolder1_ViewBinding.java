/*
 * ButterKnife binding for the single-picture focus row: the constructor looks up the title, tag,
 * time, read-count and image views in the inflated item and assigns them to the holder, and unbind
 * nulls those references.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class FocusListAdapter$ViewHolder1_ViewBinding implements Unbinder {

  private FocusListAdapter.ViewHolder1 target;

  @UiThread
  public FocusListAdapter$ViewHolder1_ViewBinding(FocusListAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks that id or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'",
        TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
        TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'",
        TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusListAdapter.ViewHolder1 target = this.target;
    // Nulling target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tvReadCount = null;
    target.ivPic = null;
  }
}
