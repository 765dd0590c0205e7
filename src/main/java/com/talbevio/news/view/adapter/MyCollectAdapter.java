/*
 * Shows collected items as rows with a title, first tag, relative update time, read count, cover
 * image and, for items of type 2, a play icon with a duration. The constructor registers
 * ViewHolder under key 0, and getItemType returns 0 for every position, so every row uses that
 * holder and the item_my_collect layout. showData refills all fields from one CollectItemBean each
 * time a holder is bound.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.CollectItemBean;
import com.talbevio.news.common.utils.TimeFormatUtils;

public class MyCollectAdapter extends BaseRecycleAdapter<CollectItemBean> {
    /**
     * Used for Glide image loads; string lookups go through MyApp's context instead.
     */
    private Context context;

    public MyCollectAdapter(Context context) {
        this.context = context;
        registerViewHolder(0, MyCollectAdapter.this, ViewHolder.class);
    }


    @Override
    protected int getItemType(int position) {
        // Stays equal to the key given to registerViewHolder in the constructor, so every position
        // maps to the one registered holder.
        return 0;
    }


    class ViewHolder extends BaseRecycleAdapter.BaseViewHolder<CollectItemBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        private int currentPosition;

        @Override
        public void showData(int position, CollectItemBean bean) {
            currentPosition = position;
            tvTitle.setText(bean.getObj_name());
            String tag2 = bean.getTag2();
            // An empty or null tag clears the text so a reused holder cannot show the previous
            // item's tag. INVISIBLE keeps the label's space, so the rest of the row does not
            // shift.
            if (TextUtils.isEmpty(tag2)) {
                tvTag.setText("");
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                // Only the text before the first "|" is kept: "sports|football" shows "sports".
                if (tag2.contains("|")) {
                    String[] split = tag2.split("\\|");
                    tag2 = split[0];
                }
                tvTag.setText(tag2);
                tvTag.setVisibility(View.VISIBLE);
            }
            // update_time is treated as seconds and scaled to milliseconds, so 1600000000 becomes
            // 1600000000000. The long literal keeps the product from overflowing if the getter
            // returns an int.
            tvTime.setText(TimeFormatUtils.formatRelativeTime(bean.getUpdate_time() * 1000L));
            tvReadCount.setText(MyApp.getContext().getString(R.string.read_count, bean.getLook_num()));
            Glide.with(context).load(bean.getObj_img()).placeholder(R.drawable.default_one_pic).into(ivPic);

            // Both branches set both views, because a reused holder may still show the state of a
            // video item.
            if (bean.getObj_type() == 2) {
                ivPlay.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                tvVideoTime.setText(TimeFormatUtils.formatDuration(bean.getVideo_length()));
            } else {
                tvVideoTime.setVisibility(View.INVISIBLE);
                ivPlay.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_my_collect;
        }
    }

}
