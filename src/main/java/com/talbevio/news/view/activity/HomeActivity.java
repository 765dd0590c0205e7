/*
 * Builds the app's main screen: a three-tab bottom bar that shows one of three fragments in a
 * shared container, plus update checking and caching of a splash ad. On a fresh start,
 * initFragments adds all three fragments once from TabFragmentCache under fixed tags. After a
 * restore it finds those fragments by tag and reads back the tab saved by onSaveInstanceState. Tab
 * selection then only shows one fragment and hides the others. The presenter pushes results back
 * through showUpdateVersion, which leads to the storage permission request, the update dialog and
 * a download receiver, and through showSplashAd. onDestroy undoes the fragments, video playback
 * and receiver registration.
 */
package com.talbevio.news.view.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dashen.utils.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.factory.TabFragmentCache;
import com.talbevio.news.common.network.model.SplashAdBean;
import com.talbevio.news.common.network.model.UpdateVersionBean;
import com.talbevio.news.common.utils.AppManager;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.FileUtils;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.ReflectUtils;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.SplashContract;
import com.talbevio.news.view.broadcast.DownloadReceiver;
import com.talbevio.news.view.ui.TabEntity;
import com.talbevio.news.view.ui.UpdateDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity implements SplashContract.View {

    private SplashContract.Presenter presenter;

    /**
     * Tab order here fixes the positions that switchFragment expects: 0 focus, 1 journal, 2 mine.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @BindView(R.id.tl_bar)
    CommonTabLayout mTabLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0;

    private BaseFragment focusFragment;

    private BaseFragment defaultFragment;

    private BaseFragment journalFragment;

    private BaseFragment mineFragment;

    /**
     * Set by showUpdateVersion and read later by showUpdateDialog, which may run only after the
     * permission callback.
     */
    private UpdateVersionBean updateVersion;

    /**
     * Created and registered only when the update dialog is shown, so it stays null otherwise and
     * onDestroy checks for that.
     */
    private DownloadReceiver downloadReceiver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses mTabLayout and the fragment manager, which
        // must already be set up by then.
        initFragments(savedInstanceState);
    }

    @Override
    protected void initViews() {
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_1),
                R.drawable.focus_pressed_icon, R.drawable.focus_normal_icon));
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_3),
                R.drawable.journal_pressed_icon, R.drawable.journal_normal_icon));
        tabEntities.add(new TabEntity(getString(R.string.home_bottom_tab_4),
                R.drawable.mine_pressed_icon, R.drawable.mine_normal_icon));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Shows the fragment for a tab position and hides the other two in one transaction. For
     * example, position 1 shows journalFragment (taken from cache slot 2) and hides the rest. A
     * position outside 0 to 2 commits an empty transaction and changes nothing.
     */
    private void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                fragmentTransaction.show(focusFragment);
                fragmentTransaction.hide(journalFragment);
                fragmentTransaction.hide(mineFragment);
                break;
            case 1:
                fragmentTransaction.hide(focusFragment);
                fragmentTransaction.show(journalFragment);
                fragmentTransaction.hide(mineFragment);
                break;
            case 2:
                fragmentTransaction.hide(focusFragment);
                fragmentTransaction.hide(journalFragment);
                fragmentTransaction.show(mineFragment);
                break;
        }

        // Unlike commit, this does not throw if the activity state has already been saved, but the
        // change can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mTabLayout != null) {
            // Stores the selected tab so that initFragments can reopen it after the activity is
            // recreated.
            outState.putInt(AppConstants.homeTabPositionKey, mTabLayout.getCurrentTab());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        // presenter must be non-null when the next line runs, so create has to hand it back
        // through setPresenter before it returns.
        PresenterFactory.create(this);
        presenter.checkUpdate();
        presenter.requestSplashAd();
    }


    private void initFragments(Bundle savedInstanceState) {

        int tabIndex = 0;

        // On restore, the fragment manager has already re-added the fragments, so they are looked
        // up by tag instead of being added again, which would stack duplicates in fl_content.
        if (savedInstanceState != null) {
            focusFragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentByTag("focusFragment");
            journalFragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentByTag("journalFragment");
            mineFragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentByTag("mineFragment");
            // Missing key gives 0, the first tab.
            tabIndex = savedInstanceState.getInt(AppConstants.homeTabPositionKey);

        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();

            // Cache slots 0, 2 and 3 feed tabs 0, 1 and 2. Slot 1 is not used here.
            focusFragment = TabFragmentCache.getInstance().getFragment(0);
            journalFragment = TabFragmentCache.getInstance().getFragment(2);
            mineFragment = TabFragmentCache.getInstance().getFragment(3);

            fragmentTransaction.add(R.id.fl_content, focusFragment, "focusFragment");
            fragmentTransaction.add(R.id.fl_content, journalFragment, "journalFragment");
            fragmentTransaction.add(R.id.fl_content, mineFragment, "mineFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }

        LogUtils.debug("initFragment", savedInstanceState + "==============" + tabIndex);
        // Both calls are needed: switchFragment sets fragment visibility, while setCurrentTab only
        // updates the bar's highlighted tab.
        switchFragment(tabIndex);
        mTabLayout.setCurrentTab(tabIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 视频全屏
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }

            // Exits only on a second press within 2000 ms. For example, presses at t=0 and t=1500
            // ms exit the app, but a press at t=2500 ms shows the hint again and restarts the
            // window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.show(getApplicationContext(), R.string.main_text_twice);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp();
            }
            // The key is consumed either way, so the default back handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Video release and fragment removal run before the base teardown, while the fragment
        // manager still takes transactions.
        // 释放所有视频
        GSYVideoPlayer.releaseAllVideos();
        // The cache is cleared as well, so a later HomeActivity gets its fragments from the cache
        // anew instead of reusing these instances.
        TabFragmentCache.getInstance().clear();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (ft != null) {
            ft.remove(focusFragment);
            ft.remove(journalFragment);
            ft.remove(mineFragment);
            ft.commitAllowingStateLoss();
        }

        focusFragment = null;
        defaultFragment = null;
        journalFragment = null;
        mineFragment = null;

        // Runs before super.onDestroy, while the window and its decor view still exist to supply a
        // window token.
        fixInputMethodLeak();

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground, not only on destroy.
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * The update dialog needs both storage permissions. If they are already granted, the dialog
     * shows at once. Otherwise request code 2 ties the result to onPermissionsGranted and
     * onPermissionsDenied.
     */
    private void requestStoragePermission() {

        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, permissions)) {
            showUpdateDialog();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.need_request_sd),
                    2, permissions);
        }

    }

    private void showUpdateDialog() {

        // Shows the dialog only for a strictly newer version code. An equal or lower code, or no
        // update data, does nothing.
        if (updateVersion != null
                && updateVersion.getVersion_code() > DensityUtils.getVersionCode()) {
            // 显示版本更新
            UpdateDialog dialog = new UpdateDialog(this, updateVersion);
            dialog.show();

            // 注册广播
            downloadReceiver = new DownloadReceiver();
            // The receiver listens for DownloadManager completion broadcasts and is unregistered
            // in onDestroy.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Request code 2 is the storage request made in requestStoragePermission.
        if (requestCode == 2) {
            // 显示版本更新
            showUpdateDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 2) {
            showPermissionDeniedDialog(perms, getString(R.string.need_request_sd));
        }
    }

    /**
     * Calls the hidden input method manager methods windowDismissed and startGettingWindowFocus by
     * name through ReflectUtils. It passes this window's decor view token and a null View, each
     * with its declared parameter type so that the right overload is matched.
     */
    private void fixInputMethodLeak() {
        Object inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE);
        ReflectUtils.invokeMethod(inputMethodManager, "windowDismissed",
                new ReflectUtils.TypedArg(this.getWindow().getDecorView().getWindowToken(), IBinder.class));

        ReflectUtils.invokeMethod(inputMethodManager, "startGettingWindowFocus",
                new ReflectUtils.TypedArg(null, View.class));
    }

    @Override
    public void showUpdateVersion(UpdateVersionBean updateVersion) {
        this.updateVersion = updateVersion;
        // The dialog is not shown here directly; it waits for storage permission.
        requestStoragePermission();
    }

    @Override
    public void showSplashAd(SplashAdBean splashAdBean) {
        // 本地保存SplashAdBean
        SpUtils.putObject(this, "SplashAdBean", splashAdBean);
        // 下载ad图片
        final String imageUrl = splashAdBean.getImages();

        // Glide loads the image and delivers it as encoded bytes on onResourceReady, which are
        // then written to the splashAd directory.
        Glide.with(this).load(imageUrl)
                .asBitmap().toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // The name keeps the leading slash: "…/ads/a.jpg" gives "/a.jpg". A
                            // URL without "/" makes substring(-1) throw, and the catch below
                            // absorbs it.
                            String fileName = imageUrl.substring(imageUrl.lastIndexOf("/"));

                            // An image that is already saved is not written again, so repeated ad
                            // responses reuse the file.
                            if (!FileUtils.fileExists("splashAd", fileName)) {
                                FileUtils.saveBytes(resource, "splashAd", fileName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
