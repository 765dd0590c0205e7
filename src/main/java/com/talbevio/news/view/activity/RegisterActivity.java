/*
 * Registration screen: the user enters a mobile number, requests a validation code, types a
 * password twice and ticks the agreement, then the presenter registers the account. The activity
 * calls into the presenter it received through `setPresenter` from `getCode` and `phoneRegister`.
 * The presenter reports back through `onValidateCodeSent`, `showValidateCodeError`, `showUserInfo`
 * or `showError`. The get-code button stays disabled while a code is pending and is enabled again
 * when the countdown ends or when the request fails. A successful registration shows a toast and
 * finishes the screen.
 */
package com.talbevio.news.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.CountdownUtils;
import com.talbevio.news.common.utils.FastClickFilter;
import com.talbevio.news.common.utils.PhoneUtils;
import com.talbevio.news.mvp.ProfileContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterActivity extends BaseActivity implements ProfileContract.View {

    /**
     * The mobile number field, bound to the layout id `et_current_password`.
     */
    @BindView(R.id.et_current_password) EditText etMobile;
    @BindView(R.id.iv_clear_mobile) ImageView ivClearMobile;
    @BindView(R.id.et_code) EditText etCode;
    @BindView(R.id.tv_get_code) TextView tvGetCode;
    @BindView(R.id.et_first_pwd) EditText etFirstPwd;
    @BindView(R.id.et_second_pwd) EditText etSecondPwd;
    @BindView(R.id.cb_confirm_protocol) CheckBox cbProtocol;
    @BindView(R.id.iv_show_first_pwd) ImageView ivShowFirstPwd;
    @BindView(R.id.iv_show_second_pwd) ImageView ivShowSecondPwd;

    /**
     * Set only through `setPresenter`, so it must be assigned before `getCode` or `phoneRegister`
     * run.
     */
    ProfileContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.register));
        // Hides the toolbar divider provided by BaseActivity.
        divider.setVisibility(View.GONE);

        addMobileWatcher();
    }

    /**
     * Shows the clear icon whenever the number field has text, and moves focus to the code field
     * once the text forms a valid mobile number.
     */
    private void addMobileWatcher() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivClearMobile.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE instead of GONE keeps the icon's space, so the row does not shift
                    // when the first digit is typed or the last one is deleted.
                    ivClearMobile.setVisibility(View.INVISIBLE);
                }
                // move on to the code field once a complete number is entered
                if (PhoneUtils.isMobileNumber(s.toString()) && etMobile.isFocused()) {
                    // The `isFocused` check means focus only moves while the user is typing in
                    // this field, not when its text changes while another field has focus.
                    etMobile.clearFocus();
                    etCode.requestFocus();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter created here is not kept by this call; the field is filled only through
        // `setPresenter`.
        PresenterFactory.create(this);

    }

    @OnClick(R.id.iv_clear_mobile)
    void clearNumber() {
        // Emptying the field fires the watcher, which hides the clear icon again.
        etMobile.setText("");
    }

    @OnClick(R.id.tv_agreement)
    void goAgreementActivity(){
        // WebViewActivity receives the page to load under the `url` key and the toolbar text under
        // `title`.
        Bundle bundle = new Bundle();
        String agreementUrl = "https://api.newsportal.example" + ApiEndpoints.Endpoint.Agreement_URL;
        bundle.putString("url", "file:///android_asset/services_agreemen.html");
        bundle.putString("title", getResources().getString(R.string.user_agreement));
        openActivityWithBundle(WebViewActivity.class, bundle);
    }

    @OnClick(R.id.tv_private_policy)
    void goPrivatePolicyActivity(){
        // Passes the same two keys as the agreement screen, with the privacy policy title.
        Bundle bundle = new Bundle();
        String privateUrl = "https://api.newsportal.example" + ApiEndpoints.Endpoint.PRIVATE_URL;
        bundle.putString("url", "http://www.apppark.cn/privacy.html");
        bundle.putString("title", getResources().getString(R.string.private_policy));
        openActivityWithBundle(WebViewActivity.class, bundle);
    }

    /**
     * The button is disabled right after the request and enabled again only by onComplete of the
     * countdown or by showValidateCodeError.
     */
    @OnClick(R.id.tv_get_code)
    void getCode(){
        // Returns early when FastClickFilter reports a rapid click, so repeated taps do not send
        // several code requests.
        if (FastClickFilter.isRapidClick()) {
            return;
        }
        String mobile = etMobile.getText().toString();
        if (PhoneUtils.isMobileNumber(mobile)) {
            presenter.requestValidateCode(mobile);
            tvGetCode.setEnabled(false);
        } else {
            // On an invalid number only a toast is shown and the button stays enabled.
            ToastUtils.show(this, getString(R.string.enter_correct_phone_number));
        }
    }

    @OnClick(R.id.rl_login_agreement)
    void setCbProtocolStatus(){
        // A tap anywhere on the agreement row toggles the checkbox, not just on the box itself.
        boolean status = cbProtocol.isChecked();
        cbProtocol.setChecked(!status);
    }

    @OnClick(R.id.iv_show_first_pwd)
    void changeFirstPwdType() {
        // The eye icon's selected state tracks visibility: selected shows the password as plain
        // text, and unselected masks it again.
        boolean select = !ivShowFirstPwd.isSelected();
        ivShowFirstPwd.setSelected(select);
        if (select){
            etFirstPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else{
            etFirstPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        etFirstPwd.postInvalidate();
        // Changing the transformation method can reset the cursor, so the selection is moved to
        // the end of the current text.
        Editable editable = etFirstPwd.getText();
        etFirstPwd.setSelection(editable.toString().length());
    }

    @OnClick(R.id.iv_show_second_pwd)
    void changeSecondPwdType() {
        // Same toggle as the first password field, applied to the confirmation field.
        boolean select = !ivShowSecondPwd.isSelected();
        ivShowSecondPwd.setSelected(select);
        if (select){
            etSecondPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else{
            etSecondPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        etSecondPwd.postInvalidate();
        Editable editable = etSecondPwd.getText();
        etSecondPwd.setSelection(editable.toString().length());
    }

    @OnClick(R.id.btn_submit)
    void phoneRegister(){
        String mobile = etMobile.getText().toString();
        if (!PhoneUtils.isMobileNumber(mobile)) {
            ToastUtils.show(this, getString(R.string.enter_correct_phone_number));
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.show(this, getString(R.string.input_code));
            return;
        }
        String firstPwd = etFirstPwd.getText().toString().trim();
        if (firstPwd.length() < 6){
            ToastUtils.show(this, getString(R.string.first_input_pwd));
            return;
        }
        String secondPwd = etSecondPwd.getText().toString().trim();
        if (secondPwd.length() < 6){
            ToastUtils.show(this, getString(R.string.second_input_pwd));
            return;
        }
        // Both values are already trimmed, so "secret1" and "secret1 " count as equal.
        if (!TextUtils.equals(firstPwd, secondPwd)){
            ToastUtils.show(this,getString(R.string.pwd_different));
            return;
        }
        if (!cbProtocol.isChecked()){
            ToastUtils.show(this, getString(R.string.allow_user_agreement));
            return;
        }
        // The arguments go in the order mobile, password, code.
        presenter.register(mobile, firstPwd, code);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Reached when the presenter reports a successful registration; the screen closes after
        // the toast.
        ToastUtils.show(this, getString(R.string.register_success));
        finish();
    }

    @Override
    public void showError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onValidateCodeSent() {
        // 60 second countdown before the code can be requested again
        CountdownUtils.countdown(60)
                .compose(bindLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Each emitted value is used as the format argument of `R.string.second`
                        // in the button text.
                        updateCountdown(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // When the countdown completes, the button is enabled again and shows its
                        // original label.
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText(getString(R.string.get_code));
                    }

                    public void updateCountdown(Integer left) {
                        tvGetCode.setText(getString(R.string.second, left));
                    }
                });
    }

    @Override
    public void showValidateCodeError(Throwable e, String msg) {
        // A failed code request restores the button at once, so the user can retry without waiting
        // for a countdown.
        tvGetCode.setEnabled(true);
        tvGetCode.setText(getString(R.string.get_code));
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
