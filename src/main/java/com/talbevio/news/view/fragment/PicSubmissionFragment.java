/*
 * Lets the user write text and attach pictures from the device album, then publishes them as a
 * post through the PostPublishContract presenter. The pictures live in the images list as
 * ChangeImageBean entries shown in a three-column grid. A special entry with id -1 serves as the
 * "add" tile and stays last while present. Album picks are inserted before that tile.
 * refreshImageList removes the tile once the list reaches 15 entries, puts it back below that, and
 * then recalculates whether Release is enabled. Releasing sends the paths of the id-0 entries with
 * the user id taken from stored user info, and a success resets the form.
 */
package com.talbevio.news.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.ChangeImageBean;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.mvp.PostPublishContract;
import com.talbevio.news.view.adapter.SubmissionPicAdapter;
import com.talbevio.news.view.ui.GridSpacingDecoration;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * 图片投稿Fragment
 */

public class PicSubmissionFragment extends BaseFragment implements PostPublishContract.View {

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.rc_pic)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_release)
    TextView tvRelease;

    /**
     * Grid adapter that draws the entries of images, including the add tile.
     */
    private SubmissionPicAdapter adapter;

    /**
     * Picture entries in display order. Album picks have id 0, and the add tile has id -1.
     */
    private ArrayList<ChangeImageBean> images;

    /**
     * Assigned only in setPresenter. Publishing and onDestroy both call it, so it must be set
     * before either runs.
     */
    private PostPublishContract.Presenter presenter;

    /**
     * The one add-tile entry. Because the same object is kept, refreshImageList can find and
     * remove it with remove and contains.
     */
    private ChangeImageBean addItem;

    @Override
    protected void initViews() {
        initRecyclerView();
        setListeners();
    }

    private void initRecyclerView() {
        // Three columns with 5dp gaps. The add tile sits alone in the first cell until pictures
        // are added.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(DensityUtils.dp2px(getContext(), 5.0F), 3);
        mRecyclerView.addItemDecoration(spacingDecoration);
        adapter = new SubmissionPicAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        images = new ArrayList<>();
        // The add tile has id -1 and no path, so clickRelease's id-0 filter never sends it.
        addItem = new ChangeImageBean(-1, null);
        images.add(addItem);
        adapter.setData(images);
        adapter.notifyDataSetChanged();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile reacts to a plain tap, by opening the album. Taps on picture
                // cells are ignored.
                if (images.get(position).getImgId() == -1) {
                    openAlbum();
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Picture cells can be deleted and the add tile cannot. Returning true consumes
                // the long press only when a delete dialog is shown.
                boolean removeAble = images.get(position).getImgId() != -1;
                if (removeAble) {
                    confirmDelete(position);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Only afterTextChanged is used. Every edit re-checks whether Release may be enabled.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateReleaseState();
            }
        });
    }

    private void updateReleaseState() {
        // Release needs non-blank trimmed text and at least two entries. While the add tile is
        // present, that means at least one picture. For example, text "hi" with [photo, add]
        // enables it, and "  " or [add] alone disables it.
        tvRelease.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim()) && images.size() >= 2);
    }

    /**
     * The position is captured when the long press happens. On confirm, that entry is removed and
     * refreshImageList restores the add tile if it had been dropped.
     */
    private void confirmDelete(final int position) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.del_pic_tip))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        images.remove(position);
                        refreshImageList();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                }).create();
        dialog.show();
        // The button colours are set after show(), because AlertDialog creates its buttons when it
        // is shown and getButton returns nothing before that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color24));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color24));
    }

    private void openAlbum() {
        Album.image(this)
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(3)
                .selectCount(16 - images.size())
                .afterFilterVisibility(false)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String attributes) {
                        // Returns true for any MIME type containing neither "jpeg" nor "png", so
                        // only those two kinds stay selectable. Filtered items are hidden because
                        // afterFilterVisibility is false.
                        return !attributes.contains("jpeg") && !attributes.contains("png");
                    }
                })
                .widget(Widget.newDarkBuilder(getContext()).title(R.string.change_pic)
                        .statusBarColor(Color.BLACK)
                        .toolBarColor(getResources().getColor(R.color.color5))
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> images) {
                        addImages(requestCode, images);
                    }

                    private void addImages(int requestCode, @NonNull ArrayList<AlbumFile> images) {
                        // j is fixed at the index of the last entry, the add tile. Inserting picks
                        // from last to first at j leaves them in their original order just before
                        // the tile. For example, [add] plus picks a, b becomes [a, b, add].
                        for (int i = images.size() - 1, j = PicSubmissionFragment.this.images.size() - 1; i >= 0; i--) {
                            PicSubmissionFragment.this.images.add(j, new ChangeImageBean(0, images.get(i).getPath()));
                        }
                        refreshImageList();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        handleCancel(requestCode, result);
                    }

                    // Cancelling the picker leaves the list and the add tile unchanged.
                    private void handleCancel(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * 将添加按钮放在图片列表中
     */
    private void refreshImageList() {
        // The threshold counts every entry. With 14 pictures plus add (size 15), or 15 pictures
        // plus add (size 16), the tile is removed. Deleting a picture back below 15 makes the next
        // call re-append the tile at the end.
        if (images.size() >= 15) {
            images.remove(addItem);
        } else {
            if (!images.contains(addItem)) {
                images.add(addItem);
            }
        }
        // Redraws the grid and then re-checks Release, since both the picture count and the tile
        // affect it.
        adapter.notifyDataSetChanged();
        updateReleaseState();
    }


    @Override
    protected void initData() {
        // The presenter is not assigned here. The presenter field is only filled when setPresenter
        // is called.
        PresenterFactory.create(this);
    }

    @OnClick(R.id.tv_cancel)
    void clickCancel() {
        etContent.setText("");
        // clear() also drops the add tile. The refresh below re-adds it because the size is 0,
        // leaving just [add].
        images.clear();
        refreshImageList();
    }

    @OnClick(R.id.tv_release)
    void clickRelease() {
        String content = etContent.getText().toString().trim();
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Only id-0 entries, the album picks, are sent, so the add tile's null path never
            // reaches the request.
            if (images.get(i).getImgId() == 0) {
                imgUrls.add(images.get(i).getPath());
            }
        }

        UserInfoBean userInfoBean = SpUtils.getObject(getContext(), "user_info", UserInfoBean.class);
        String uid = "";
        // The user id is the stored phone number, or the openid when the phone is empty. With no
        // stored user it stays "".
        if (userInfoBean  != null) {
            String phone = userInfoBean.getPhone();
            uid = TextUtils.isEmpty(phone)?userInfoBean.getOpenid():phone;
        }
        presenter.publishPost(uid, null, content, imgUrls, null, "1", null);
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show(getContext(), getString(R.string.submission_success));
        // A successful publish empties the text and picture list the same way the cancel button
        // does.
        clickCancel();
    }

    @Override
    public void showError(Throwable e, String des) {
        ToastUtils.show(getContext(), des);
    }

    @Override
    public void setPresenter(PostPublishContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached, then the list and the tile reference are dropped. After this
        // the fragment can't publish again.
        presenter.detach();
        images.clear();
        addItem = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_submission;
    }
}
