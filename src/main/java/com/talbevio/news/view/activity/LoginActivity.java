/*
 * Runs the sign-in screen, offering a phone-and-password login and a WeChat login through
 * ShareSDK, each ending in a presenter call. Phone input is checked locally in phoneLogin before
 * presenter.loginByPhone. WeChat goes from wechatLogin to setupWechatAuth, and the listener
 * callback onComplete hands the WeChat profile to presenter.loginByWechat on the UI thread.
 * Success on either path lands in showUserInfo, which stores the user, posts a result event and
 * closes the screen; failures are toasted. onDestroy detaches both the ShareSDK listener and the
 * presenter.
 */
package com.talbevio.news.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.PhoneUtils;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.ProfileEditContract;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener, ProfileEditContract.View {

    @BindView(R.id.et_login_mobile)
    EditText etMobile;

    @BindView(R.id.iv_clear_number)
    ImageView ivClearNumber;

    @BindView(R.id.et_login_password)
    EditText etPwd;

    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;

    /**
     * Assigned only in setPresenter, while phoneLogin, onComplete and onDestroy all call through
     * it, so it must be set before the user can act.
     */
    private ProfileEditContract.Presenter presenter;

    @Override
    protected void initViews() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // The clear button is made INVISIBLE rather than GONE when the field is empty, so
                // it keeps its space and the row does not shift when typing starts.
                if(text.length() > 0)
                    ivClearNumber.setVisibility(View.VISIBLE);
                else
                    ivClearNumber.setVisibility(View.INVISIBLE);
                // a complete phone number moves the focus on to the password field
                if(PhoneUtils.isMobileNumber(text)&&etMobile.isFocused()){
                    // The jump only fires while the phone field has focus, so text set into it
                    // while the user is elsewhere does not pull focus away.
                    etMobile.clearFocus();
                    etPwd.requestFocus();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // The return value is not kept here; the presenter field is filled only when setPresenter
        // is called on this view.
        PresenterFactory.create(this);
    }

    @OnClick(R.id.iv_close)
    void closeActivity(){
        finish();
    }

    @OnClick(R.id.iv_clear_number)
    void clearNumber(){
        etMobile.setText("");
    }

    @OnClick(R.id.iv_show_pwd)
    void changePwdType(){
        // The icon's selected state doubles as the show-password flag: selected shows plain text
        // through HideReturnsTransformationMethod, and unselected masks it again.
        boolean selected = !ivShowPwd.isSelected();
        ivShowPwd.setSelected(selected);
        if(selected)
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPwd.postInvalidate();
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text; with seven characters typed the selection goes to index 7.
        etPwd.setSelection(etPwd.getText().toString().length());
    }

    @OnClick(R.id.btn_login)
    void phoneLogin(){
        String phone = etMobile.getText().toString();
        // The phone must pass PhoneUtils.isMobileNumber, and the password, untrimmed, needs at
        // least six characters; a five-character password such as 12345 stops here with a toast,
        // and no request is sent.
        if(!PhoneUtils.isMobileNumber(phone)){
            ToastUtils.show(this, getString(R.string.enter_correct_phone_number));
            return;
        }
        String pwd = etPwd.getText().toString();
        if(pwd.length() < 6){
            ToastUtils.show(this, getString(R.string.enter_correct_pwd));
            return;
        }
        // Phone login goes through loginByPhone with phone and password; the result arrives in
        // showUserInfo or showError.
        presenter.loginByPhone(phone, pwd);
    }

    @OnClick(R.id.tv_new_user)
    void goRegisterActivity(){
        openActivity(RegisterActivity.class);
    }

    @OnClick(R.id.tv_forget_pwd)
    void goForgetPwdActivity(){
        openActivity(FindPasswordActivity.class);
    }

    @OnClick(R.id.tv_wechat_login)
    void wechatLogin(){
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // Authorization starts only when ShareSDK reports a usable WeChat client; otherwise only a
        // toast is shown.
        if(platform.isClientValid()){
            ToastUtils.show(this, getString(R.string.login_wechat_reminder));
            setupWechatAuth(platform);
        }else {
            ToastUtils.show(this, getString(R.string.no_wechat_installed_login));
        }

    }

    private void setupWechatAuth(Platform platform) {
        // The listener is registered before showUser, so the result of the user-info request
        // reaches onComplete or onError of this activity.
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
        platform.removeAccount(true);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action is handled, and other action codes are ignored. The PlatformDb
        // is kept in a final local so the Runnable can read it, and the presenter call is posted
        // with runOnUiThread so it runs on the main thread whatever thread the SDK reports on.
        if(i == Platform.ACTION_USER_INFOR) {
            final PlatformDb db = platform.getDb();
            String userId = db.getUserId();
            String userName = db.getUserName();
            LogUtils.debug(this.getClass().getSimpleName(), "WX_LOGIN_onComplete---->" + hashMap.toString());
            LogUtils.debug(this.getClass().getSimpleName(), "WX_LOGIN_User Name---->" + userName);
            LogUtils.debug(this.getClass().getSimpleName(), "WX_LOGIN_User ID---->" + userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.loginByWechat(db.getUserId(), db.getUserName(), db.getUserIcon(), db.getUserGender());
                }
            });

        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The toast is posted to the UI thread for the same reason as in onComplete.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(LoginActivity.this, getString(R.string.wechat_auth_error));
            }
        });
    }

    /**
     * A cancelled authorization is ignored, with no toast and no presenter call.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // The user object is saved under user_info, which ModifyPwdActivity reads back for the
        // phone number, and the id under user_id. Then the login helper runs and subscribers on
        // the default EventBus get a ResultCode with code 101. The screen closes last.
        SpUtils.putObject(this, "user_info", userInfo);
        SpUtils.putValue(this, "user_id", userInfo.getId());
        LoginHelper.onLoginSuccess();
        EventBus.getDefault().post(new ResultCode(101, null));
        finish();
    }

    @Override
    public void showError(Throwable error, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void setPresenter(ProfileEditContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener set in setupWechatAuth is cleared so later WeChat callbacks no longer reach
        // this finished activity.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(null);
        presenter.detach();
    }
}
