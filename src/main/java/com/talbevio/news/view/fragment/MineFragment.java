/*
 * Shows the user's name and round avatar or a logged-out placeholder, and sends taps on the
 * profile rows to the matching screens. Most rows open the login screen instead when the app
 * reports no logged-in user. The settings row opens in either state. After the first render,
 * EventBus events keep the header up to date: it reloads the stored user on one result code and
 * resets to the logged-out look on another. Registration happens in initData and unregistration in
 * onDestroy, so events only reach the fragment between those two calls.
 */
package com.talbevio.news.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.view.activity.AdviceActivity;
import com.talbevio.news.view.activity.AppSettingActivity;
import com.talbevio.news.view.activity.LoginActivity;
import com.talbevio.news.view.activity.MessageActivity;
import com.talbevio.news.view.activity.ModifyInfoActivity;
import com.talbevio.news.view.activity.MyCollectActivity;
import com.talbevio.news.view.activity.MyCommentsActivity;
import com.talbevio.news.view.activity.MySubmissionActivity;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的Fragment
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Must stay paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Chooses the first header state from the app's login flag. Later changes arrive only
        // through onEvent.
        if (app.isLoggedIn()) {
            showUserInfo();
        } else {
            showLoggedOut();
        }
    }

    /**
     * Resets the header: a "please log in" prompt and the default head picture loaded through
     * Glide.
     */
    private void showLoggedOut() {
        tvName.setText(R.string.please_login);
        Glide.with(getContext()).load(R.drawable.default_head_pic).into(ivHead);
    }

    /**
     * Reads the user object saved under "user_info" and shows its nickname and photo. The code
     * goes straight to its getters with no null check, so it is only called when the app reports a
     * logged-in user or when event 101 arrives.
     */
    private void showUserInfo() {
        UserInfoBean userInfo = SpUtils.getObject(getContext(), "user_info", UserInfoBean.class);
        String userName = userInfo.getNike_name();
        tvName.setText(userName);
        // The default head picture shows while the photo loads. The loaded photo is cropped to a
        // circle.
        Glide.with(getContext())
                .load(userInfo.getUser_photo())
                .placeholder(R.drawable.default_head_pic)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .into(ivHead);
    }

    @OnClick(R.id.rl_collection)
    void goCollectionActivity() {
        // Same login gate as the other profile rows. A logged-out tap opens LoginActivity instead
        // of the requested screen.
        if (app.isLoggedIn()) {
            openActivity(MyCollectActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.iv_head)
    void clickHead() {
        // A logged-in tap on the head opens the profile screen.
        if (app.isLoggedIn()) {
            openActivity(ModifyInfoActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_comments)
    void goCommentsActivity() {
        if (app.isLoggedIn()) {
            openActivity(MyCommentsActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_submission)
    void goSubmissionActivity() {
        if (app.isLoggedIn()) {
            openActivity(MySubmissionActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_msg)
    void goMsgActivity() {
        if (app.isLoggedIn()) {
            openActivity(MessageActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_advice)
    void goAdviceActivity() {
        if (app.isLoggedIn()) {
            openActivity(AdviceActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_system)
    void goSystemActivity() {
        // The only row without a login check, so settings open even when logged out.
        openActivity(AppSettingActivity.class);
    }

    /**
     * The handler is delivered on the main thread because both branches update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultCode result) {
        // Code 101 re-reads the stored user info and redraws the header. Code 104 returns to the
        // logged-out look. Any other code is ignored.
        if (result.getCode() == 101) {
            showUserInfo();
        } else if (result.getCode() == 104) {
            showLoggedOut();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in initData. Otherwise the bus would keep
        // delivering events to a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
