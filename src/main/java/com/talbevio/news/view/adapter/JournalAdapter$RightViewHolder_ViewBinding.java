/*
 * ButterKnife binding for the right journal row: the constructor assigns the cover image and month
 * label from the inflated item, and unbind releases both references.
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

public class JournalAdapter$RightViewHolder_ViewBinding implements Unbinder {

  private JournalAdapter.RightViewHolder target;

  @UiThread
  public JournalAdapter$RightViewHolder_ViewBinding(JournalAdapter.RightViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws, with the field named in the message, when the layout has no such id or
    // has a view of another type there.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'",
        ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalAdapter.RightViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvMonth = null;
  }
}
