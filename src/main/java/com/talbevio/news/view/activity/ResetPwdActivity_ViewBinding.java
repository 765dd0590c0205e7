/*
 * Binds ResetPwdActivity's password field and connects its next button to `phoneFindPwd`. The
 * button view is kept so that `unbind` can remove its listener after clearing the field.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Kept only so that `unbind` can detach the next button's listener.
   */
  private View resetNextButtonView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming `etPwd`, if the layout has no EditText with this id.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The button is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'phoneFindPwd'");
    resetNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneFindPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second call to `unbind` throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;

    resetNextButtonView.setOnClickListener(null);
    resetNextButtonView = null;
  }
}
