/*
 * Base for the app's activities. onCreate locks portrait, registers the activity with AppManager,
 * sets the subclass layout, binds views and reads the current network state, then calls initViews
 * and initData in that order, so both can use bound views and networkState. After creation,
 * networkState follows a connectivity receiver that is registered in onResume and unregistered in
 * onPause, so changes are tracked only while the activity is in the foreground. The class also
 * provides toolbar wiring, launch helpers with slide transitions, one reusable loading dialog, and
 * forwarding of permission results to EasyPermissions. Back navigation from the hardware key and
 * from the toolbar icon goes through AppManager.
 */
package com.talbevio.news.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.utils.AppManager;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.NetworkUtil;
import com.talbevio.news.view.broadcast.NetBroadcastReceiver;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses must supply getLayoutId, initViews and initData; the toolbar fields stay null until
 * initToolbar is called.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener,
        NetBroadcastReceiver.NetStateListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate, so it is null before onCreate runs.
     */
    public MyApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (MyApp) getApplication();
        // It is removed again in onDestroy, so AppManager holds this activity for its whole
        // lifetime.
        AppManager.getInstance().addActivity(this);
        // The content view must exist before ButterKnife binds, because binding looks views up in
        // it.
        setContentView(getLayoutId());
        // 绑定ButterKnife
        ButterKnife.bind(this);
        // This runs before initViews and initData so that subclasses already see a real
        // networkState there.
        updateNetworkState();
        initViews();
        initData();
        LogUtils.error(getClass().getSimpleName(),
                "======================onCreate============================" + getClass().getSimpleName());
    }


    /**
     * Returns a transformer that ends a stream when this activity reaches DESTROY; apply it with
     * compose so that subscriptions do not outlive the activity.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    // 网络
    public int networkState;
    private NetBroadcastReceiver netReceiver;

    // toolbar
    public RelativeLayout toolbar;
    public ImageView backButton, rightImageView, rightImageView2;
    public TextView titleView, rightTextView, leftTextView;
    public View divider;

    // 添加网络监听
    public void registerNetReceiver() {
        // Each call creates a new receiver; onResume calls this on every resume, and onPause
        // passes the current one to unregister.
        netReceiver = new NetBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);
    }

    // 初始化toolbar
    public void initToolbar(String title) {
        // The layout must contain every one of these ids, or the setOnClickListener calls below
        // throw NullPointerException on the missing view.
        toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        leftTextView = (TextView) findViewById(R.id.tv_lift);
        rightImageView = (ImageView) findViewById(R.id.iv_right);
        rightImageView2 = (ImageView) findViewById(R.id.iv_right2);
        divider =  findViewById(R.id.line);
        // All five views route to onClick, which handles only iv_back; subclasses override onClick
        // for the rest.
        backButton.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        rightImageView2.setOnClickListener(this);
        titleView.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.error(getClass().getSimpleName(),
                "======================onResume============================" + getClass().getSimpleName());
        // This analytics session call is paired with the one in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Registering here means connectivity changes are delivered only while the activity is
        // resumed.
        registerNetReceiver();
    }

    /**
     * 不需要传参
     *
     * @param mClass
     */
    public void openActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Unlike openActivity and openActivityForResult, this applies no slide transition.
     */
    public void openActivityWithBundle(Class<?> mClass, Bundle data) {
        Intent intent = new Intent(this, mClass);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * 目标Activity回传数据
     *
     * @param mClass
     * @param data
     * @param requestCode
     */
    protected void openActivityForResult(Class<?> mClass, Bundle data, int requestCode) {
        Intent intent = new Intent(this, mClass);
        intent.putExtras(data);
        // The target's result comes back to onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing goes through AppManager, and the reversed
        // slide mirrors the opening animation.
        AppManager.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        LogUtils.error(getClass().getSimpleName(),
                "======================onPause============================" + getClass().getSimpleName());
        // The soft keyboard is hidden only when some view still has focus, because the window
        // token is taken from that view.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // This balances the registration in onResume, which must have run first for netReceiver to
        // be set.
        netReceiver.unregister(this);
    }


    private AlertDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The loading dialog is dismissed and dropped so that none stays attached to the destroyed
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        LogUtils.error(getClass().getSimpleName(),
                "======================onDestroy============================" + getClass().getSimpleName());
        // Balances addActivity in onCreate.
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppManager.getInstance().finishActivity(this);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so EasyPermissions can invoke the granted/denied callbacks on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty defaults, so subclasses override only the permission callbacks they need.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Shows the settings dialog only when at least one permission in perms is permanently denied;
     * otherwise nothing is shown.
     */
    public void showPermissionDeniedDialog(List<String> perms, String content) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, content)
                    .setTitle(getString(R.string.permission_title))
                    .setPositiveButton(getString(R.string.permission_setting))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .build()
                    .show();
        }
    }


    @Override
    public void onNetStateChanged(int networkState) {
        // Receiver callback that only stores the new state; subclasses can override it to react to
        // changes.
        this.networkState = networkState;
    }


    /**
     * Queries NetworkUtil directly instead of waiting for the receiver, then returns the connected
     * flag for that fresh value.
     */
    public boolean updateNetworkState() {
        networkState = NetworkUtil.getNetworkState(this);
        return isNetworkConnected();
    }

    /**
     * For example, TYPE_WIFI gives true, while -1 gives false, as does any type other than
     * TYPE_MOBILE or TYPE_WIFI.
     */
    public boolean isNetworkConnected() {
        if (networkState == ConnectivityManager.TYPE_MOBILE) {
            return true;
        } else if (networkState == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (networkState == -1) {
            return false;
        }
        return false;
    }

    /**
     * One dialog is shared by showLoading and hideLoading. hideLoading keeps the reference, so a
     * later showLoading builds a new dialog because isShowing is then false.
     */
    private AlertDialog loadingDialog;

    public void showLoading() {
        // Returns early when the dialog is already showing, so repeated calls do not stack
        // dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.loading_dialog, null);
        loadingDialog = new AlertDialog.Builder(this, R.style.dialog)
                .setView(view).show();
        // Because the dialog is cancelable, the back key can close it without hideLoading being
        // called.
        loadingDialog.setCancelable(true);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
