/*
 * Lists a journal's articles as titles in two styles: a big layout for articles with a negative
 * level and a small layout for the rest. getItemType picks the style, and the constructor
 * registers the matching holders. Each holder writes the title and tags the text view with its
 * type number.
 */
package com.talbevio.news.view.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.talbevio.news.R;
import com.talbevio.news.common.network.model.ArticleBean;

public class JournalDetailAdapter extends BaseRecycleAdapter<ArticleBean> {

    @Override
    protected int getItemType(int position) {
        ArticleBean bean = getItem(position);
        // Example: level -1 gives 0 (BigViewHolder); level 0 or 2 gives 1 (SmallViewHolder).
        return bean.getLevel() < 0 ? 0 : 1;
    }

    public JournalDetailAdapter() {
        super();
        registerViewHolder(0, this, BigViewHolder.class);
        registerViewHolder(1, this, SmallViewHolder.class);
    }

    static class BigViewHolder extends BaseViewHolder<ArticleBean> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        private int currentPosition;

        @Override
        public int createLayoutXml() {
            return R.layout.item_journal_detail_big;
        }

        @Override
        protected void customInit() {
            super.customInit();
        }

        @Override
        public void showData(int position, ArticleBean data) {
            currentPosition = position;
            tvContent.setText(data.getTitle());
            // The tag records on the view itself which style it carries, 0 here and 1 in
            // SmallViewHolder, matching the item type numbers.
            tvContent.setTag(0);
        }
    }

    class SmallViewHolder extends BaseViewHolder<ArticleBean> {
        @BindView(R.id.tv_content)
        TextView tvContent;
        private int currentPosition;

        @Override
        public int createLayoutXml() {
            return R.layout.item_journal_detail_small;
        }

        @Override
        public void showData(int position, ArticleBean data) {
            currentPosition = position;
            tvContent.setText(data.getTitle());
            tvContent.setTag(1);
        }
    }
}
