package com.talbevio.news.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.g;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.view.activity.AdviceActivity;
import com.talbevio.news.view.activity.AppSettingActivity;
import com.talbevio.news.view.activity.LoginActivity;
import com.talbevio.news.view.activity.MessageActivity;
import com.talbevio.news.view.activity.MyCollectActivity;
import com.talbevio.news.view.activity.MyCommentsActivity;
import com.talbevio.news.view.activity.MySubmissionActivity;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;

/**
 * 我的Fragment
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must stay paired with c.a().b(this) in onDestroy.
        c.a().a(this);
        // The first drawing depends on login state; after that onEvent redraws on result codes.
        if (app.isLogin()) {
            showUserInfo();
        } else {
            showLoggedOut();
        }
    }

    private void showLoggedOut() {
        tvName.setText(R.string.please_login);
        g_2.b(getContext()).a(Integer.valueOf(R.drawable.default_head_pic)).a(ivHead);
    }

    private void showUserInfo() {
        // Reads the profile stored under "user_info", the same key PicSubmissionFragment reads to
        // build the uid.
        UserInfoBean objectString = SpUtils.getObject(getContext(), "user_info", UserInfoBean.class);
        String userName = objectString.getNike_name();
        tvName.setText(userName);
        g_2.b(getContext())
                .a(objectString.getUser_photo())
                .a(R.drawable.default_head_pic)
                .a(new g[]{new CropCircleTransformation(getContext())})
                .a(ivHead);
    }

    @OnClick(R.id.rl_collection)
    void goCollectionActivity() {
        // Every entry except settings sends a logged-out user to LoginActivity instead of the
        // target screen.
        if (app.isLogin()) {
            openActivity(MyCollectActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.iv_head)
    void clickHead() {
        // A logged-in tap on the head does nothing.
        if (!app.isLogin()) {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_comments)
    void goCommentsActivity() {
        if (app.isLogin()) {
            openActivity(MyCommentsActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_submission)
    void goSubmissionActivity() {
        if (app.isLogin()) {
            openActivity(MySubmissionActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_msg)
    void goMsgActivity() {
        if (app.isLogin()) {
            openActivity(MessageActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_advice)
    void goAdviceActivity() {
        if (app.isLogin()) {
            openActivity(AdviceActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.rl_system)
    void goSystemActivity() {
        // Settings opens whether or not the user is logged in.
        openActivity(AppSettingActivity.class);
    }

    @org.greenrobot.eventbus.m(a = ThreadMode.MAIN)
    public void onEvent(ResultCode result) {
        // Code 101 redraws the stored profile and code 104 resets to the logged-out look; any
        // other code is ignored.
        if (result.getCode() == 101) {
            showUserInfo();
        } else if (result.getCode() == 104) {
            showLoggedOut();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.a().b(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
