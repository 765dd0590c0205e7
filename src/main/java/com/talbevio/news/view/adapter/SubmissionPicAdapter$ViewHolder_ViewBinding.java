/*
 * Connects a SubmissionPicAdapter row holder to its single image view by resource ID, and clears
 * it again in unbind, once per binding.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class SubmissionPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubmissionPicAdapter.ViewHolder target;

  @UiThread
  public SubmissionPicAdapter$ViewHolder_ViewBinding(SubmissionPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmissionPicAdapter.ViewHolder target = this.target;
    // Throws if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
