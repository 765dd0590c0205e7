/*
 * Wires the views of the login layout into LoginActivity's fields and routes taps on seven views
 * to its click handlers, and unbind undoes all of it. The constructor looks up each view in the
 * given root and assigns the annotated fields. It keeps a reference to every clickable view, so
 * unbind can remove exactly the listeners it set. After unbind, the target is null and a second
 * call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Each of these views gets a listener in the constructor and keeps it until unbind sets it back
   * to null.
   */
  private View clearNumberView;
  private View showPwdView;
  private View closeView;
  private View loginView;
  private View newUserView;
  private View forgetPwdView;
  private View wechatView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View view) {
    this.target = target;

    View child;
    // A required lookup throws, naming the field or method from the description string, when the
    // id is missing from the layout, so a renamed id fails at bind time instead of as a later
    // null.
    target.etMobile = Utils.findRequiredViewAsType(view, R.id.et_login_mobile, "field 'etMobile'", EditText.class);
    // iv_clear_number is both a field and a click target, so it is looked up once, cast to
    // ImageView for the field and given a listener.
    child = Utils.findRequiredView(view, R.id.iv_clear_number, "field 'ivClearNumber' and method 'clearNumber'");
    target.ivClearNumber = Utils.castView(child, R.id.iv_clear_number, "field 'ivClearNumber'", ImageView.class);
    clearNumberView = child;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, so a quick double tap calls the handler once.
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearNumber();
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(view, R.id.et_login_password, "field 'etPwd'", EditText.class);
    child = Utils.findRequiredView(view, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'changePwdType'");
    target.ivShowPwd = Utils.castView(child, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
    showPwdView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePwdType();
      }
    });
    // Views bound only for clicks are not stored on the target; they are kept here so unbind can
    // detach their listeners.
    child = Utils.findRequiredView(view, R.id.iv_close, "method 'closeActivity'");
    closeView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    child = Utils.findRequiredView(view, R.id.btn_login, "method 'phoneLogin'");
    loginView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneLogin();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_new_user, "method 'goRegisterActivity'");
    newUserView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRegisterActivity();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_forget_pwd, "method 'goForgetPwdActivity'");
    forgetPwdView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goForgetPwdActivity();
      }
    });
    child = Utils.findRequiredView(view, R.id.tv_wechat_login, "method 'wechatLogin'");
    wechatView = child;
    child.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, and the exception makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.ivClearNumber = null;
    target.etPwd = null;
    target.ivShowPwd = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    clearNumberView.setOnClickListener(null);
    clearNumberView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    newUserView.setOnClickListener(null);
    newUserView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
