/*
 * Binds the registration layout's fields into RegisterActivity and wires eight clickable views to
 * its handler methods, then undoes both in `unbind`. The constructor runs on the UI thread with
 * the inflated root as `source`. Each lookup throws, naming the field or method, when an id is
 * missing or has the wrong type. Every clickable view is kept in a private field so that `unbind`
 * can detach its listener. `unbind` may run once, and a second call throws.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; a null value means the bindings were already released.
   */
  private RegisterActivity target;

  private View ivClearMobileView;

  private View tvGetCodeView;

  private View ivShowFirstPwdView;

  private View ivShowSecondPwdView;

  /**
   * The agreement, privacy, agreement-row and submit views are held only for listener removal,
   * because they have no matching field on the activity.
   */
  private View agreementView;

  private View privacyPolicyView;

  private View cbProtocolView;

  private View submitView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The number field comes from the id `et_current_password` and is assigned to `etMobile`.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etMobile'", EditText.class);
    // One lookup serves both the field assignment through `castView` and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_mobile, "field 'ivClearMobile' and method 'clearNumber'");
    target.ivClearMobile = Utils.castView(view, R.id.iv_clear_mobile, "field 'ivClearMobile'", ImageView.class);
    ivClearMobileView = view;
    // Every handler here goes through a debouncing listener, so a quick double tap does not run
    // the handler twice in succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearNumber();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etFirstPwd = Utils.findRequiredViewAsType(source, R.id.et_first_pwd, "field 'etFirstPwd'", EditText.class);
    target.etSecondPwd = Utils.findRequiredViewAsType(source, R.id.et_second_pwd, "field 'etSecondPwd'", EditText.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_confirm_protocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_show_first_pwd, "field 'ivShowFirstPwd' and method 'changeFirstPwdType'");
    target.ivShowFirstPwd = Utils.castView(view, R.id.iv_show_first_pwd, "field 'ivShowFirstPwd'", ImageView.class);
    ivShowFirstPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFirstPwdType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_second_pwd, "field 'ivShowSecondPwd' and method 'changeSecondPwdType'");
    target.ivShowSecondPwd = Utils.castView(view, R.id.iv_show_second_pwd, "field 'ivShowSecondPwd'", ImageView.class);
    ivShowSecondPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSecondPwdType();
      }
    });
    // Bound for clicks only; the description names just the method, since no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'goAgreementActivity'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAgreementActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "method 'goPrivatePolicyActivity'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivatePolicyActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_agreement, "method 'setCbProtocolStatus'");
    cbProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCbProtocolStatus();
      }
    });
    // The submit button runs `phoneRegister`, which validates all inputs before anything is sent.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'phoneRegister'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling `unbind` twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references keeps the activity from holding views after unbinding.
    target.etMobile = null;
    target.ivClearMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etFirstPwd = null;
    target.etSecondPwd = null;
    target.cbProtocol = null;
    target.ivShowFirstPwd = null;
    target.ivShowSecondPwd = null;

    // Removing each listener breaks the link from the view back to the target, and the stored view
    // is then released.
    ivClearMobileView.setOnClickListener(null);
    ivClearMobileView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivShowFirstPwdView.setOnClickListener(null);
    ivShowFirstPwdView = null;
    ivShowSecondPwdView.setOnClickListener(null);
    ivShowSecondPwdView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    cbProtocolView.setOnClickListener(null);
    cbProtocolView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
