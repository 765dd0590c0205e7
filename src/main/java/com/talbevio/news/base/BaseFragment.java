/*
 * Base for the app's fragments. It reuses one inflated view across view recreation, and on each
 * view creation it binds the view and runs initViews then initData. Data loading is lazy: loadData
 * runs through lazyLoad, first from onActivityCreated, and later from a visible user hint only
 * after resetLazyLoad has set needLoad back to true. The hidden flag is saved in
 * onSaveInstanceState and reapplied in onCreate, so a recreated fragment keeps its show or hide
 * state. The host activity must be a BaseActivity, whose network check checkNetwork reuses.
 */
package com.talbevio.news.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private View rootView; //缓存Fragment view
    public MyApp app;

    // 是否需要加载数据
    protected boolean needLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because the fragment is already attached in onCreate.
        app = (MyApp) getActivity().getApplication();
        // This runs only on recreation: it replays hide or show from the flag written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // commitAllowingStateLoss avoids an exception if the manager has already saved its
            // state, but the change may then be lost.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            //只在第一次时加载布局，之后复用
            rootView = View.inflate(getActivity(), getLayoutId(), null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            //复用前先从原来的父布局中移除
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because rootView is reused, binding and initViews and initData run again on the same
        // view each time the view is recreated.
        ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    public abstract int getLayoutId();



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // needLoad starts true, so the first loadData happens here even if the fragment is not yet
        // shown to the user.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false until the view is added and shown, so earlier hints are ignored.
        // onVisible runs on every qualifying hint, but lazyLoad runs only while needLoad is true.
        if (isVisibleToUser && isVisible()) {
            lazyLoad();
            onVisible();
        }
    }

    //只在第一次执行时去加载数据
    private final void lazyLoad() {
        // needLoad is cleared before loadData, so a lazyLoad call made during loading does not
        // load again.
        if (needLoad) {
            needLoad = false;
            loadData();
        }
    }

    //重置后下次执行lazyLoad时重新加载数据
    public void resetLazyLoad() {
        needLoad = true;
    }

    /**
     * fragment 可见时执行
     */
    public void onVisible() {
    }

    /**
     * 加载数据 二次加载 可以复写
     */
    public void loadData() {
    }


    // 保存隐藏状态，重建时在onCreate中恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Ends a stream when this fragment reaches DESTROY.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    protected abstract void initViews();

    protected BaseActivity activity;

    protected abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This throws ClassCastException if the host is not a BaseActivity; checkNetwork and the
        // launch helpers rely on this field.
        this.activity = (BaseActivity) activity;
    }

    /**
     * @param mClass
     * @param data
     */
    protected void openActivityWithBundle(Class<?> mClass, Bundle data) {
        // None of these fragment launch helpers applies a transition animation.
        Intent intent = new Intent(activity, mClass);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * @param mClass
     */
    protected void openActivity(Class<?> mClass) {
        Intent intent = new Intent(activity, mClass);
        startActivity(intent);
    }

    /**
     * 目标Fragment回传数据
     *
     * @param mClass
     * @param data
     * @param requestCode
     */
    protected void openActivityForResult(Class<?> mClass, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtras(data);
        // The fragment's startActivityForResult is used, so the result arrives in this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }


    /**
     * Handles no clicks by default; subclasses override this.
     */
    @Override
    public void onClick(View view) {

    }

    // 展示加载框
    private AlertDialog loadingDialog;

    public void showLoading() {
        // Exceptions from building or showing the dialog are printed and swallowed instead of
        // propagating.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
            loadingDialog = new AlertDialog.Builder(getActivity(), R.style.dialog)
                    .setView(view)
                    .show();
            loadingDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is keyed by the class name and ended in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading dialog left open when the fragment stops.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    /**
     * Uses the host activity's stored networkState, which follows connectivity only while that
     * activity is resumed. It shows a toast when offline and returns the same flag.
     */
    public boolean checkNetwork() {
        boolean netState = activity.isNetworkConnected();
        if (!netState){
            ToastUtils.showToast(getContext(),getString(R.string.net_work_error));
        }
        return netState;
    }
}
