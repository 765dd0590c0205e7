/*
 * Collects a phone number and an SMS code for resetting a password. Tapping the get-code text
 * checks the number and asks the presenter for a code. The text then stays disabled until the
 * request fails or until a 60 second countdown after success ends. Tapping next checks both fields
 * again and opens ResetPwdActivity with them; the code itself is not verified on this screen.
 */
package com.talbevio.news.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.CountdownUtils;
import com.talbevio.news.common.utils.FastClickFilter;
import com.talbevio.news.common.utils.PhoneUtils;
import com.talbevio.news.mvp.UserInfoContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * First step of finding the password: phone number and SMS code, then ResetPwdActivity sets the
 * new password with both (extras "phone" and "validCode").
 */
public class FindPasswordActivity extends BaseActivity implements UserInfoContract.View {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;

    private UserInfoContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.find_pwd));
        // divider is inherited from BaseActivity and is hidden on this screen.
        divider.setVisibility(View.GONE);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    private void getCode() {
        // Rapid repeat taps are dropped before any other check, so a double tap cannot send two
        // code requests.
        if (FastClickFilter.isRapidClick()) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (PhoneUtils.isMobileNumber(phone)) {
            // GET_VALIDATE_CODE; the answer comes in onValidateCodeSent or showValidateCodeError.
            presenter.requestValidateCode(phone);
            // The text is disabled before the server answers, so further taps do nothing while the
            // request is in flight. Either showValidateCodeError or the countdown's onComplete
            // enables it again.
            tvGetCode.setEnabled(false);
        } else {
            ToastUtils.show(this, getString(R.string.enter_correct_phone_number));
        }
    }

    private void next() {
        String phone = etPhone.getText().toString().trim();
        // The phone is read again instead of reusing the number that got the code, so an edited
        // number is what gets passed on. It must still match PhoneUtils' 11-digit pattern.
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.show(this, getString(R.string.enter_correct_phone_number));
            return;
        }
        String code = etCode.getText().toString().trim();
        // Only emptiness is checked here. For example, "1234" passes and is handed on unverified.
        if (code.isEmpty()) {
            ToastUtils.show(this, getString(R.string.input_code));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("validCode", code);
        openActivityWithBundle(ResetPwdActivity.class, bundle);
    }

    /**
     * The code was sent: the button stays disabled for a 60 second countdown.
     */
    @Override
    public void onValidateCodeSent() {
        // compose(bindLifecycle()) ties the countdown to this activity's lifecycle. Each tick
        // shows the seconds left through R.string.second. onComplete restores the get-code label
        // and enables tapping again.
        CountdownUtils.countdown(60)
                .compose(bindLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer left) {
                        tvGetCode.setText(getString(R.string.second, left));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText(getString(R.string.get_code));
                    }
                });
    }

    @Override
    public void showValidateCodeError(Throwable e, String msg) {
        // Puts the text back in the same state the countdown leaves it in, so the user can ask
        // again straight away.
        tvGetCode.setEnabled(true);
        tvGetCode.setText(getString(R.string.get_code));
        ToastUtils.show(this, msg);
    }

    /**
     * Part of the contract; the password itself is reset on ResetPwdActivity.
     */
    @Override
    public void showUserInfo(UserInfoBean userInfo) {
    }

    @Override
    public void showError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that setPresenter stored; initData must have created it.
        presenter.detach();
    }
}
