/*
 * ButterKnife binding for the small row of the journal detail list: the constructor assigns its
 * single content text view to the holder, and unbind nulls that reference.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class JournalDetailAdapter$SmallViewHolder_ViewBinding implements Unbinder {

  private JournalDetailAdapter.SmallViewHolder target;

  @UiThread
  public JournalDetailAdapter$SmallViewHolder_ViewBinding(JournalDetailAdapter.SmallViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalDetailAdapter.SmallViewHolder target = this.target;
    // target is cleared first, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
