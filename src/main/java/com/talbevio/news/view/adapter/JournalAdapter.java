/*
 * Lists journal issues in two alternating row layouts, item_journal_left and item_journal_right,
 * each showing a cover image and a month number. getItemType alternates by position and the
 * constructor registers one holder for each of the two numbers. Both holders fill their views the
 * same way and differ only in layout.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.JournalDirBean;
import com.talbevio.news.common.utils.TimeFormatUtils;

public class JournalAdapter extends BaseRecycleAdapter<JournalDirBean.PeriodicalListBean> {

    private Context context;

    @Override
    protected int getItemType(int position) {
        // Even positions give 0 and odd give 1; e.g. positions 0, 2 and 4 use LeftVideoHolder, and
        // 1 and 3 use RightViewHolder.
        return position % 2;
    }

    public JournalAdapter(Context context) {
        super();
        this.context = context;
        registerViewHolder(0, this, LeftVideoHolder.class);
        registerViewHolder(1, this, RightViewHolder.class);
    }

    class LeftVideoHolder extends BaseViewHolder<JournalDirBean.PeriodicalListBean> {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        private int currentPosition;

        @Override
        public int createLayoutXml() {
            return R.layout.item_journal_left;
        }

        @Override
        protected void customInit() {
            super.customInit();
        }

        @Override
        public void showData(int position, JournalDirBean.PeriodicalListBean data) {
            currentPosition = position;
            // The month is taken from the birthday field by TimeFormatUtils.parseMonth and shown
            // as a plain number.
            int month = TimeFormatUtils.parseMonth(data.getBirthday());
            tvMonth.setText(String.valueOf(month));
            // The placeholder shows until the cover loads, and replaces the previous issue's cover
            // when the view is recycled.
            Glide.with(context)
                    .load(data.getImg_cover())
                    .placeholder(R.drawable.default_journal_pic)
                    .into(ivPic);
        }
    }

    class RightViewHolder extends BaseViewHolder<JournalDirBean.PeriodicalListBean> {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        private int currentPosition;

        @Override
        public int createLayoutXml() {
            return R.layout.item_journal_right;
        }

        @Override
        protected void customInit() {
            super.customInit();
        }

        @Override
        public void showData(int position, JournalDirBean.PeriodicalListBean data) {
            currentPosition = position;
            // Same binding as LeftVideoHolder; only the layout resource differs.
            int month = TimeFormatUtils.parseMonth(data.getBirthday());
            tvMonth.setText(String.valueOf(month));
            Glide.with(context)
                    .load(data.getImg_cover())
                    .placeholder(R.drawable.default_journal_pic)
                    .into(ivPic);
        }
    }
}
