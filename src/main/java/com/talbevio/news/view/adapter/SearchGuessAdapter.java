/*
 * Lists suggested search words as plain text rows using the item_search_history layout. Every
 * position uses the one holder registered under key 0. showData colours the first two rows
 * differently from the rest.
 */
package com.talbevio.news.view.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.SearchHotWordItemBean;

public class SearchGuessAdapter extends BaseRecycleAdapter<SearchHotWordItemBean> {

    public SearchGuessAdapter() {
        registerViewHolder(0, SearchGuessAdapter.this, ViewHolder.class);
    }


    @Override
    protected int getItemType(int position) {
        return 0;
    }


    class ViewHolder extends BaseRecycleAdapter.BaseViewHolder<SearchHotWordItemBean> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        private int currentPosition;


        @Override
        public void showData(int position, SearchHotWordItemBean bean) {
            currentPosition = position;
            // Positions 0 and 1 get color5 and all later positions get color3. Both branches set a
            // colour because reused holders keep their previous one.
            if (position == 0 || position == 1) {
                tvContent.setTextColor(MyApp.getContext().getResources().getColor(R.color.color5));
            } else {
                tvContent.setTextColor(MyApp.getContext().getResources().getColor(R.color.color3));
            }
            tvContent.setText(bean.getKey_word());
        }


        @Override
        protected void customInit() {
            super.customInit();
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_search_history;
        }
    }
}
