/*
 * Edits the profile of the user saved under "user_info". initViews reads that object and fills in
 * the head picture, nickname and sex. A new head picture or sex goes to the presenter as soon as
 * it is chosen, but the nickname is sent only when the toolbar's save text is tapped. Each change
 * calls presenter.modifyUserInfo with a type code. onModifySuccess writes the returned value back
 * into the same user object, stores it again and posts ResultCode 101.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.ComplaintContract;
import com.talbevio.news.view.dialog.ChangePicDialog;
import com.talbevio.news.view.dialog.SexDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile screen: the stored user's head picture, nickname and sex, each changed through
 * ModifyInfoPresenter (type 0 photo, 1 nickname, 2 sex).
 */
public class ModifyInfoActivity extends BaseActivity implements ComplaintContract.View {

    private ImageView ivHead;
    private EditText etName;
    private TextView tvSex;

    /**
     * Loaded once in initViews and kept as the single copy that onModifySuccess changes and saves,
     * so each later save also carries the earlier changes.
     */
    private UserInfoBean user;
    private ComplaintContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initViews() {
        initToolbar(getString(R.string.modify_info));
        rightTextView.setText(R.string.save);
        rightTextView.setVisibility(View.VISIBLE);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        etName = (EditText) findViewById(R.id.et_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        ivHead.setOnClickListener(this);
        tvSex.setOnClickListener(this);

        // user is used right away without a null check, so this screen needs a user_info object
        // already saved.
        user = SpUtils.getObject(this, "user_info", UserInfoBean.class);
        etName.setText(user.getNike_name());
        tvSex.setText(user.getSex());
        showHead();
    }

    private void showHead() {
        // Runs at start and again after a new photo is accepted. The default head shows until the
        // picture loads, and the result is cropped to a circle.
        Glide.with(this)
                .load(user.getUser_photo())
                .placeholder(R.drawable.default_head_pic)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(this)})
                .into(ivHead);
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_head:
                ChangePicDialog picDialog = new ChangePicDialog(this, R.style.dialog);
                picDialog.setListener(new ChangePicDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        pickHead(pos);
                    }
                });
                picDialog.show();
                break;
            case R.id.tv_sex:
                SexDialog sexDialog = new SexDialog(this, R.style.dialog);
                sexDialog.setListener(new SexDialog.OnSexSelectedListener() {
                    @Override
                    public void onSexSelected(String sex) {
                        // Sex is sent with type 2 as soon as the dialog choice is made, without
                        // pressing save. The list argument is null because only the photo type
                        // uses it.
                        presenter.modifyUserInfo(2, sex, null);
                    }
                });
                sexDialog.show();
                break;
            // tv_right is the toolbar text labelled save in initViews. Only the nickname is sent
            // from here, trimmed, with type 1.
            case R.id.tv_right:
                presenter.modifyUserInfo(1, etName.getText().toString().trim(), null);
                break;
        }
    }

    /**
     * Item 1 takes a photo, item 2 picks one picture; either file goes up as the head picture.
     */
    private void pickHead(int item) {
        // Any item other than 1 opens the gallery instead of the camera.
        if (item == 1) {
            Album.camera(this).image()
                    .onResult(new Action<String>() {
                        @Override
                        public void onAction(int requestCode, @NonNull String path) {
                            uploadHead(path);
                        }
                    })
                    .start();
        } else {
            // The gallery is set to a single choice with no camera tile and three columns, so
            // images.get(0) is that one chosen file.
            Album.image(this)
                    .singleChoice()
                    .camera(false)
                    .columnCount(3)
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> images) {
                            uploadHead(images.get(0).getPath());
                        }
                    })
                    .start();
        }
    }

    private void uploadHead(String path) {
        // The photo is sent as a one-element list of paths, with type 0 and a null value.
        ArrayList<String> picArr = new ArrayList<>();
        picArr.add(path);
        presenter.modifyUserInfo(0, null, picArr);
    }

    /**
     * The presenter's success: the new value (for a photo, the stored picture's URL) is shown and
     * saved in user_info, and the mine tab is told to redraw.
     */
    @Override
    public void onModifySuccess(int type, String value) {
        // Any type other than 0 and 1 is taken as sex, which matches the three codes this screen
        // sends.
        if (type == 0) {
            user.setUser_photo(value);
            showHead();
        } else if (type == 1) {
            user.setNike_name(value);
            etName.setText(value);
        } else {
            user.setSex(value);
            tvSex.setText(value);
        }
        // The stored copy is updated before 101 is posted, so it already holds the new value when
        // the event goes out.
        SpUtils.putObject(this, "user_info", user);
        EventBus.getDefault().post(new ResultCode(101, null));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void setPresenter(ComplaintContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that setPresenter stored.
        presenter.detach();
    }
}
