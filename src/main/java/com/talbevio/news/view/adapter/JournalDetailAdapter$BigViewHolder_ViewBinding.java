/*
 * ButterKnife binding for the big row of the journal detail list: the constructor finds its one
 * content text view and stores it in the holder, and unbind clears it.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class JournalDetailAdapter$BigViewHolder_ViewBinding implements Unbinder {

  private JournalDetailAdapter.BigViewHolder target;

  @UiThread
  public JournalDetailAdapter$BigViewHolder_ViewBinding(JournalDetailAdapter.BigViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks tv_content or the view there is not a
    // TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalDetailAdapter.BigViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
