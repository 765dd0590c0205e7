/*
 * Shows messages in one row layout, filling in the title, content and push time as text. Only type
 * 0 is registered and getItemType always returns it, so every row uses the same holder.
 */
package com.talbevio.news.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talbevio.news.R;
import com.talbevio.news.common.network.model.MessageItemBean;

public class MessageAdapter extends BaseRecycleAdapter<MessageItemBean> {
    @Override
    protected int getItemType(int position) {
        return 0;
    }

    public MessageAdapter() {
        registerViewHolder(0, this, ViewHolder.class);
    }

    static class ViewHolder extends BaseViewHolder<MessageItemBean> {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        private int currentPosition;

        /**
         * Each bind overwrites all three text fields, so a recycled row keeps no text from its
         * previous message.
         */
        @Override
        public void showData(int position, MessageItemBean data) {
            currentPosition = position;
            tvName.setText(data.getMessage_title());
            tvContent.setText(data.getMessage_content());
            tvTime.setText(data.getPush_time());
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_message;
        }

    }
}
