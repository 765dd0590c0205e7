/*
 * ButterKnife binding for the picture holder: the constructor finds the required image view in the
 * inflated item and stores it on the holder, and unbind clears it again.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class FocusItemPicAdapter$ViewHolder_ViewBinding implements Unbinder {

  private FocusItemPicAdapter.ViewHolder target;

  @UiThread
  public FocusItemPicAdapter$ViewHolder_ViewBinding(FocusItemPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusItemPicAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
