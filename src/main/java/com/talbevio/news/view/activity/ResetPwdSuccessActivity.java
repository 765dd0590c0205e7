/*
 * Confirmation screen that ends the password-reset flow; its button closes this screen together
 * with the reset and find-password screens through AppManager.
 */
package com.talbevio.news.view.activity;

import butterknife.OnClick;

import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.common.utils.AppManager;

public class ResetPwdSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd_success;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    void finishResetFlow(){
        // The two earlier screens of the flow are closed before this one, so none of them remain
        // once the user leaves.
        AppManager.getInstance().finishActivity(ResetPwdActivity.class);
        AppManager.getInstance().finishActivity(FindPasswordActivity.class);
        AppManager.getInstance().finishActivity(this);
    }
}
