/*
 * Connects ResetPwdSuccessActivity's next button to `finishResetFlow` through a debouncing
 * listener, and removes that listener in `unbind`. No fields of the activity are bound, so
 * `unbind` only clears the target and the button.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  /**
   * Holds the next button so that `unbind` can remove its click listener.
   */
  private View successNextButtonView;

  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming `finishResetFlow`, if the layout lacks the `btn_next` id.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'finishResetFlow'");
    successNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishResetFlow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // `unbind` checks and clears the target field directly; a second call throws because the
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    successNextButtonView.setOnClickListener(null);
    successNextButtonView = null;
  }
}
