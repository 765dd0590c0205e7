/*
 * Form for submitting one video with a title, a description and an optional phone number. The
 * video comes from an album picker that allows one selection, its thumbnail fills ivVideoPic, and
 * a long press offers to remove it. The release button is enabled only while the trimmed title and
 * content are non-empty and a video is chosen; updateReleaseButton recomputes this after every
 * edit, pick or removal. Release sends the fields, the video path and a user id from the saved
 * user info to the presenter, and a successful publish clears the form.
 */
package com.talbevio.news.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.PostPublishContract;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

public class VideoSubmissionFragment extends BaseFragment implements PostPublishContract.View {

    @BindView(R.id.iv_video_pic)
    ImageView ivVideoPic;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private PostPublishContract.Presenter presenter;
    /**
     * The chosen video; null means none is chosen, which keeps the release button disabled.
     */
    private AlbumFile selectedVideo;

    @Override
    protected void initViews() {
        setListeners();
    }

    private void setListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Content is rechecked both during and after each change, and the title watcher
                // does so before and after, so every edit reaches updateReleaseButton.
                updateReleaseButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateReleaseButton();
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateReleaseButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateReleaseButton();
            }
        });

        ivVideoPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog();
                // Returning true consumes the long press, so the regular click that opens the
                // album does not also fire.
                return true;
            }
        });
    }

    private void updateReleaseButton() {
        tvRelease.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim())
                && !TextUtils.isEmpty(etTitle.getText().toString().trim())
                && selectedVideo != null);
    }

    private void showDeleteDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("是否删除该视频")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming removal clears the choice and the thumbnail, then rechecks
                        // the button, which turns off.
                        selectedVideo = null;
                        ivVideoPic.setImageDrawable(null);
                        updateReleaseButton();
                    }
                })
                .setNegativeButton("否", null)
                .create();
        alertDialog.show();

        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Button colors are set after show(), since getButton only returns the buttons once the
        // dialog has been created.
        negativeButton.setTextColor(getResources().getColor(R.color.color24));

        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.color24));
    }

    @Override
    protected void initData() {
        PresenterFactory.create(this);
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show(getContext(), getString(R.string.submission_success));
        // Reuses the cancel handler to clear every field and the chosen video after a successful
        // submit.
        clickCancel();
    }

    @Override
    public void showError(Throwable e, String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        etTitle.setText("");
        etContent.setText("");
        etPhone.setText("");
        selectedVideo = null;
        ivVideoPic.setImageDrawable(null);
        updateReleaseButton();
    }

    @OnClick(R.id.tv_release)
    void clickRelease() {
        // An empty phone field is sent as null rather than as an empty string.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phone = null;
        }

        ArrayList<String> attachments = new ArrayList<>();
        // Relies on the release button being enabled only while a video is chosen; clickRelease
        // itself does not check selectedVideo for null.
        attachments.add(selectedVideo.getPath());

        // The user id is the saved phone number, or the openid when the phone is empty; with no
        // saved user info it is an empty string.
        UserInfoBean userInfo = SpUtils.getObject(getContext(), "user_info", UserInfoBean.class);
        String userId;
        if (userInfo == null) {
            userId = "";
        } else {
            userId = userInfo.getPhone();
            if (TextUtils.isEmpty(userId)) {
                userId = userInfo.getOpenid();
            }
        }

        // Passes null in the fourth position, the single video path as attachments, "2" as the
        // type and the phone, which may be null.
        presenter.publishPost(userId, etTitle.getText().toString(),
                etContent.getText().toString(), null, attachments, "2", phone);
    }

    @OnClick(R.id.iv_video_pic)
    void changeVideo() {
        openAlbum();
    }

    private void openAlbum() {
        Album.video(this)
                .multipleChoice()
                .requestCode(100)
                .camera(false)
                .columnCount(3)
                .selectCount(1)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String attributes) {
                        // Returning false keeps a file, so only types containing mp4 or mov
                        // remain, and afterFilterVisibility(false) hides the rest.
                        if (attributes.contains("mp4"))
                            return false;
                        if (attributes.contains("mov"))
                            return false;
                        return true;
                    }
                })
                .afterFilterVisibility(false)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title(R.string.change_video)
                                .statusBarColor(Color.BLACK)
                                .toolBarColor(getResources().getColor(R.color.color5))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        setChosenVideo(requestCode, result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        onCancelled(requestCode, result);
                    }

                })
                .start();
    }

    private void onCancelled(int requestCode, @NonNull String result) {

    }

    private void setChosenVideo(int requestCode, @NonNull ArrayList<AlbumFile> result) {
        // Only the first result is kept, in line with selectCount(1).
        selectedVideo = result.get(0);
        Glide.with(getContext())
                .load(selectedVideo.getThumbPath())
                .into(ivVideoPic);

        updateReleaseButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_submission;
    }

    @Override
    public void setPresenter(PostPublishContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from the presenter that setPresenter assigned.
        presenter.detach();
    }
}
