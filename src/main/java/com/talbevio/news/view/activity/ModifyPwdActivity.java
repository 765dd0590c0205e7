/*
 * Runs the change-password form: current password, new password and its repeat, each with a clear
 * button shown only while its field has text. modifyPwd checks the input locally and reads the
 * phone number from the user info stored by LoginActivity.showUserInfo. It then asks
 * presenter.resetPassword to make the change. The presenter answers with onResetSuccess, which
 * toasts and closes the screen, or with showError, which toasts its message.
 */
package com.talbevio.news.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.ResetPasswordContract;

public class ModifyPwdActivity extends BaseActivity implements ResetPasswordContract.View {

    @BindView(R.id.iv_clear_current_pwd)
    ImageView ivClearCurrentPwd;

    @BindView(R.id.et_first_pwd)
    EditText etFirstPwd;

    @BindView(R.id.iv_clear_first_pwd)
    ImageView ivClearFirstPwd;

    @BindView(R.id.et_second_pwd)
    EditText etSecondPwd;

    @BindView(R.id.iv_clear_second_pwd)
    ImageView ivClearSecondPwd;

    @BindView(R.id.et_current_password)
    EditText etCurrentPwd;

    /**
     * Assigned only in setPresenter; modifyPwd calls through it.
     */
    private ResetPasswordContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.modify_pwd));

        initPwdWatchers();
    }

    private void initPwdWatchers() {
        // The three watchers differ only in field and clear button. INVISIBLE keeps the button's
        // space so the row does not shift.
        etCurrentPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() > 0)
                    ivClearCurrentPwd.setVisibility(View.VISIBLE);
                else
                    ivClearCurrentPwd.setVisibility(View.INVISIBLE);
            }
        });
        etFirstPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() > 0)
                    ivClearFirstPwd.setVisibility(View.VISIBLE);
                else
                    ivClearFirstPwd.setVisibility(View.INVISIBLE);
            }
        });

        etSecondPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() > 0)
                    ivClearSecondPwd.setVisibility(View.VISIBLE);
                else
                    ivClearSecondPwd.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
    }

    @OnClick(R.id.iv_clear_current_pwd)
    void clearCurrentPwd(){
        etCurrentPwd.setText("");
    }

    @OnClick(R.id.iv_clear_first_pwd)
    void clearFirstPwd(){
        etFirstPwd.setText("");
    }

    @OnClick(R.id.iv_clear_second_pwd)
    void clearSecondPwd(){
        etSecondPwd.setText("");
    }

    @OnClick(R.id.btn_register)
    void modifyPwd(){
        // The current password is checked untrimmed, while the two new ones are trimmed first.
        // Checks run in order, and the first failure toasts and returns.
        String currentPwd = etCurrentPwd.getText().toString();
        if(currentPwd.length() < 6){
            ToastUtils.show(this, getString(R.string.enter_correct_pwd));
            return;
        }

        // Because of trimming, the entry " abc12 " counts as abc12, five characters, and is
        // rejected, while "abc123 " becomes abc123 and passes.
        final String pwd1 = etFirstPwd.getText().toString().trim();
        if(pwd1.length() < 6){
            ToastUtils.show(this, getString(R.string.first_input_pwd));
            return;
        }

        final String pwd2 = etSecondPwd.getText().toString().trim();
        if(pwd2.length() < 6){
            ToastUtils.show(this, getString(R.string.second_input_pwd));
            return;
        }

        // TextUtils.equals compares the trimmed values, so entries that differ only by surrounding
        // spaces count as equal.
        if(!TextUtils.equals(pwd1, pwd2)){
            ToastUtils.show(this, getString(R.string.pwd_different));
            return;
        }

        // The phone is not typed on this screen; it comes from the user_info object saved at
        // login.
        UserInfoBean userInfoBean = SpUtils.getObject(this, "user_info", UserInfoBean.class);
        String phone = userInfoBean.getPhone();
        // Arguments go as phone, new password, then current password; pwd2 equals pwd1 at this
        // point.
        presenter.resetPassword(phone, pwd2, currentPwd);
    }

    @Override
    public void onResetSuccess() {
        ToastUtils.show(this, getString(R.string.modify_pwd_success));
        finish();
    }

    @Override
    public void showError(Throwable error, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
