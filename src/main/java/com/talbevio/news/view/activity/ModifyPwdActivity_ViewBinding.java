/*
 * Connects ModifyPwdActivity's views and click handlers. The constructor looks up each id in
 * source, assigns the activity's fields and attaches listeners; unbind undoes all of it. The four
 * clickable views are also kept in this object's own fields, because unbind still needs them to
 * remove listeners after it has cleared the activity's fields. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

/**
 * Binds the three password fields, their clear icons and the confirm button of ModifyPwdActivity.
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Held only so that unbind can remove this view's listener. The same view is also assigned to
   * the activity's ivClearCurrentPwd.
   */
  private View ivClearCurrentPwdView;

  private View ivClearFirstPwdView;

  private View ivClearSecondPwdView;

  /**
   * The confirm button has no field on the activity, so this is the only reference kept to it. Its
   * id is btn_register.
   */
  private View confirmView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_clear_current_pwd, "field 'ivClearCurrentPwd' and method 'clearCurrentPwd'");
    target.ivClearCurrentPwd = Utils.castView(view, R.id.iv_clear_current_pwd, "field 'ivClearCurrentPwd'", ImageView.class);
    ivClearCurrentPwdView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCurrentPwd();
      }
    });
    target.etFirstPwd = Utils.findRequiredViewAsType(source, R.id.et_first_pwd, "field 'etFirstPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_first_pwd, "field 'ivClearFirstPwd' and method 'clearFirstPwd'");
    target.ivClearFirstPwd = Utils.castView(view, R.id.iv_clear_first_pwd, "field 'ivClearFirstPwd'", ImageView.class);
    ivClearFirstPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFirstPwd();
      }
    });
    target.etSecondPwd = Utils.findRequiredViewAsType(source, R.id.et_second_pwd, "field 'etSecondPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_second_pwd, "field 'ivClearSecondPwd' and method 'clearSecondPwd'");
    target.ivClearSecondPwd = Utils.castView(view, R.id.iv_clear_second_pwd, "field 'ivClearSecondPwd'", ImageView.class);
    ivClearSecondPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSecondPwd();
      }
    });
    target.etCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPwd'", EditText.class);
    // This is only a method binding, so the view is neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'modifyPwd'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClearCurrentPwd = null;
    target.etFirstPwd = null;
    target.ivClearFirstPwd = null;
    target.etSecondPwd = null;
    target.ivClearSecondPwd = null;
    target.etCurrentPwd = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    ivClearCurrentPwdView.setOnClickListener(null);
    ivClearCurrentPwdView = null;
    ivClearFirstPwdView.setOnClickListener(null);
    ivClearFirstPwdView = null;
    ivClearSecondPwdView.setOnClickListener(null);
    ivClearSecondPwdView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
