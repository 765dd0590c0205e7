/*
 * Shows a row of thumbnails from a list of image URLs, one fixed-size picture per item. Each
 * holder sizes its image once when created, then loads the item's URL with Glide on every bind.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talbevio.news.R;
import com.talbevio.news.common.utils.DensityUtils;

public class FocusItemPicAdapter extends BaseRecycleAdapter<String> {
    private Context context;

    public FocusItemPicAdapter(Context context) {
        this.context = context;
        // Only type 0 exists, matching getItemType; the holder is a non-static inner class and
        // reads context from this adapter.
        registerViewHolder(0, this, ViewHolder.class);
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        private int currentPosition;

        @Override
        public int createLayoutXml() {
            return R.layout.item_focus_item_image;
        }

        @Override
        protected void customInit() {
            super.customInit();
            // One third of the screen width less 22dp; e.g. a 1080px screen where dp2px gives 66
            // yields 1014 / 3 = 338px wide and (int)(338 / 1.48 + 0.5) = 228px high, the 0.5
            // rounding to the nearest pixel.
            int baseWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(context, 22);
            int width = baseWidth / 3;
            //高度按照1.48:1的比例设置
            int height = (int) (width / 1.48f + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            ivPic.setLayoutParams(params);
        }

        @Override
        public void showData(int position, String data) {
            currentPosition = position;
            Glide.with(context)
                    .load(data)
                    .placeholder(R.drawable.default_list_pic)
                    .into(ivPic);
        }
    }

}
