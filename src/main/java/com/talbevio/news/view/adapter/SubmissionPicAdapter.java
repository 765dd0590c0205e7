/*
 * Shows a grid row of submission pictures three across, with a square size worked out from the
 * screen width. Every position uses the single holder registered under key 0. An item whose imgId
 * is -1 shows the upload icon instead of a loaded picture.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.ChangeImageBean;
import com.talbevio.news.common.utils.DensityUtils;

public class SubmissionPicAdapter extends BaseRecycleAdapter<ChangeImageBean> {
    private Context context;

    public SubmissionPicAdapter(Context context) {
        this.context = context;
        registerViewHolder(0, SubmissionPicAdapter.this, ViewHolder.class);


    }


    @Override
    protected int getItemType(int position) {
        return 0;
    }


    class ViewHolder extends BaseRecycleAdapter.BaseViewHolder<ChangeImageBean> {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        private int currentPosition;

        @Override
        protected void customInit() {
            super.customInit();
            // Subtracts 64dp of spacing and splits the rest into three square cells using integer
            // division. On a 1080-pixel screen at density 3, 64dp is 192 pixels, so each cell is
            // (1080 - 192) / 3 = 296 pixels.
            int picWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(MyApp.getContext(), 64.0F)) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picWidth, picWidth);
            ivPic.setLayoutParams(layoutParams);

        }

        @Override
        public void showData(int position, ChangeImageBean changeImageBean) {
            currentPosition = position;
            // imgId -1 marks the add-picture cell, which shows a bundled icon. Every other item is
            // loaded from its path with Glide.
            if (changeImageBean.getImgId() == -1) {
                ivPic.setImageResource(R.drawable.upload_pic_icon);
            } else {
                Glide.with(context).load(changeImageBean.getPath()).into(ivPic);
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_focus_item_image;
        }
    }

}
