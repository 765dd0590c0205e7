/*
 * Shows past search keywords as rows, each with an optional delete icon. toggleEditMode switches a
 * shared editMode flag, and showData reads that flag to show or hide the icon when a row is bound.
 * Tapping the icon passes the row's keyword to the DeleteListener.
 */
package com.talbevio.news.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talbevio.news.R;

public class SearchHistoryAdapter extends BaseRecycleAdapter<String> {
    private DeleteListener deleteListener;
    /**
     * Read only inside showData, so rows already on screen keep their icon state until they are
     * bound again.
     */
    private boolean editMode = false;

    public SearchHistoryAdapter() {
        registerViewHolder(0, SearchHistoryAdapter.this, ViewHolder.class);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * With no data, edit mode is forced off instead of flipped, so an empty list never stays in
     * edit mode. Otherwise each call flips the flag.
     */
    public void toggleEditMode() {
        if (getDataCount() == 0) {
            editMode = false;
        } else {
            editMode = !editMode;
        }
    }


    @Override
    protected int getItemType(int position) {
        return 0;
    }

    public interface DeleteListener {
        void onDelete(String keyword);
    }


    class ViewHolder extends BaseRecycleAdapter.BaseViewHolder<String> {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        private int currentPosition;


        @OnClick(R.id.iv_delete)
        void deleteItem() {
            if (deleteListener != null) {
                // Looks up the keyword at the last bound position. With no listener set, a tap
                // does nothing.
                deleteListener.onDelete(getItem(currentPosition));
            }
        }


        @Override
        public void showData(int position, String keyWord) {
            currentPosition = position;
            tvContent.setText(keyWord);
            // GONE removes the icon's space, so outside edit mode the text can use the full row
            // width.
            if (editMode) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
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
