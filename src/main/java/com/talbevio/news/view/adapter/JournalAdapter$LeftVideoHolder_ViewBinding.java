/*
 * ButterKnife binding for the left journal row: the constructor pulls the cover image and month
 * text views out of the inflated item into the holder, and unbind sets both back to null.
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

public class JournalAdapter$LeftVideoHolder_ViewBinding implements Unbinder {

  private JournalAdapter.LeftVideoHolder target;

  @UiThread
  public JournalAdapter$LeftVideoHolder_ViewBinding(JournalAdapter.LeftVideoHolder target,
      View source) {
    this.target = target;

    // Lookups throw if the id is absent or the view's type differs, naming the field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'",
        ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalAdapter.LeftVideoHolder target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvMonth = null;
  }
}
