/*
 * Last step of password recovery: the user types a new password, and the presenter is asked to set
 * it using the phone number and validation code from the launching intent's extras. Success opens
 * ResetPwdSuccessActivity, and errors are shown as toasts. The presenter comes in through
 * `setPresenter` and is detached in `onDestroy`.
 */
package com.talbevio.news.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.mvp.UserInfoContract;

public class ResetPwdActivity extends BaseActivity implements UserInfoContract.View {

    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Filled only by `setPresenter` and set back to null in `onDestroy`.
     */
    UserInfoContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.find_pwd));
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
    }

    @OnClick(R.id.btn_next)
    void phoneFindPwd() {
        String pwd = etPwd.getText().toString().trim();
        // The check uses the trimmed length, so " 12345 " counts as 5 characters and is rejected.
        if (pwd.length() < 6) {
            ToastUtils.show(this, getString(R.string.first_input_pwd));
            return;
        }
        // The phone number and code are read from the `phone` and `validCode` extras; when the
        // intent has no extras, the click does nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String telephone = extras.getString("phone");
            String validCode = extras.getString("validCode");
            presenter.findPassword(telephone, validCode, pwd);
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        openActivity(ResetPwdSuccessActivity.class);
    }

    @Override
    public void showError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The validation-code callbacks of the contract have no effect on this screen.
     */
    @Override
    public void onValidateCodeSent()
    {

    }

    @Override
    public void showValidateCodeError(Throwable e, String msg)
    {

    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the superclass teardown, then the reference is dropped.
        presenter.detach();
        presenter = null;
    }
}
