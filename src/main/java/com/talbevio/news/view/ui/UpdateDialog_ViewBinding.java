/*
 * ButterKnife binding for UpdateDialog: it finds the two TextViews in the inflated layout and
 * assigns them to the dialog's fields. It also routes taps on the cancel and update views to
 * closeDialog and update through debouncing listeners, which ignore rapid repeat taps. A required
 * id missing from the layout makes binding throw. unbind clears the fields and listeners.
 */
package com.talbevio.news.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewCancel;

  private View viewUpdate;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'closeDialog'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_now_update, "method 'update'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateContent = null;
    target.tvCancel = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after
    // unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
