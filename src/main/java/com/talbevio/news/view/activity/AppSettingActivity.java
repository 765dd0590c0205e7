/*
 * Settings screen that drives two presenters: a contact presenter whose answer fills tvContact,
 * and a version presenter that talks to the inner versionView. initData creates both and asks for
 * the contact info at once, while the version check runs only when the version row is tapped. An
 * offered update opens UpdateDialog and registers a DownloadReceiver once; onDestroy unregisters
 * it and detaches both presenters. The logout button's visibility is recomputed from
 * app.isLoggedIn() on every resume.
 */
package com.talbevio.news.view.activity;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.ContactInfoBean;
import com.talbevio.news.common.network.model.SplashAdBean;
import com.talbevio.news.common.network.model.UpdateVersionBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.mvp.ContactContract;
import com.talbevio.news.mvp.SplashContract;
import com.talbevio.news.view.broadcast.DownloadReceiver;
import com.talbevio.news.view.ui.UpdateDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: change password, contact info, version check and logout.
 */
public class AppSettingActivity extends BaseActivity implements ContactContract.View {

    private TextView tvContact;
    private View btnLogout;

    private ContactContract.Presenter contactPresenter;
    private SplashContract.Presenter versionPresenter;
    /**
     * Stays null until the first offered update. The null check in showUpdateVersion uses it so
     * that a second check does not register a second receiver.
     */
    private DownloadReceiver downloadReceiver;

    /**
     * The version check answers here; it is a separate view because one class cannot be the view
     * of both contracts (their setPresenter types differ).
     */
    private final SplashContract.View versionView = new SplashContract.View() {
        // Splash ads are not shown on this screen, so this callback does nothing.
        @Override
        public void showSplashAd(SplashAdBean splashAdBean) {
        }

        @Override
        public void showUpdateVersion(UpdateVersionBean updateVersion) {
            // Example: a server version_code of 12 against an installed 11 shows the dialog. A
            // server value of 11 or lower against 11 only shows the newest-version toast.
            if (updateVersion.getVersion_code() > DensityUtils.getVersionCode()) {
                new UpdateDialog(AppSettingActivity.this, updateVersion).show();
                // As on the home screen: the downloaded apk is installed when the download completes.
                if (downloadReceiver == null) {
                    downloadReceiver = new DownloadReceiver();
                    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
            } else {
                ToastUtils.show(AppSettingActivity.this, getString(R.string.newest_version));
            }
        }

        @Override
        public void setPresenter(SplashContract.Presenter presenter) {
            versionPresenter = presenter;
        }

        @Override
        public void showLoading() {
            // Loading and lifecycle calls are forwarded to the activity, so the version request
            // uses the activity's own progress UI and lifecycle binding.
            AppSettingActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            AppSettingActivity.this.hideLoading();
        }

        @Override
        public <T> LifecycleTransformer<T> bindLifecycle() {
            return AppSettingActivity.this.bindLifecycle();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.app_setting));
        tvContact = (TextView) findViewById(R.id.tv_contact);
        btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        findViewById(R.id.rl_modify_pwd).setOnClickListener(this);
        findViewById(R.id.rl_version).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
        PresenterFactory.create(versionView);
        // This works only because create(this) on the line above already assigned contactPresenter
        // through setPresenter.
        contactPresenter.requestContactInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logout is offered only to a logged-in user; checked again after a login on the way.
        btnLogout.setVisibility(app.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                // A logged-out user is sent to LoginActivity instead. When they come back,
                // onResume updates the logout button.
                openActivity(app.isLoggedIn() ? ModifyPwdActivity.class : LoginActivity.class);
                break;
            case R.id.rl_version:
                versionPresenter.checkUpdate();
                break;
            case R.id.btn_logout:
                // The login state is cleared before the event is posted, and only then does the
                // screen close.
                app.logout();
                // MineFragment shows the logged-out look on code 104.
                EventBus.getDefault().post(new ResultCode(104, null));
                finish();
                break;
        }
    }

    @Override
    public void showContactInfo(ContactInfoBean contactInfoBean) {
        tvContact.setText(contactInfoBean.getContact_info());
    }

    @Override
    public void setPresenter(ContactContract.Presenter presenter) {
        contactPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactPresenter.detach();
        // Both presenters are detached unconditionally, so initData must have created both. The
        // receiver is unregistered only if it was registered, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        versionPresenter.detach();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }
}
