/*
 * Supplies pages for a looping banner of focus items, each showing the item's big image through
 * Glide and its first tag. With two or more items the page count is Integer.MAX_VALUE, and every
 * virtual position is folded back onto the list by modulo, so getItem, createView and the click
 * callback all work on real indices. Data arrives through setData and has to be set before pages
 * are created, since createView reads the item for its position.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.FocusListBannerItemBean;
import com.talbevio.news.view.callback.ProgressListener;
import com.talbevio.news.view.ui.banner.BannerPagerAdapter;

import java.util.List;

public class FocusBannerAdapter extends BannerPagerAdapter<FocusListBannerItemBean> {

    private Context context;
    private List<FocusListBannerItemBean> items;
    private ProgressListener clickListener;

    public FocusBannerAdapter(final Context c) {
        this.context = c;
    }

    public FocusListBannerItemBean getItem(int index) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(getRealPosition(index));
    }

    /**
     * Folds a virtual page position onto the list: for 3 items, position 7 maps to 7 % 3 = 1. With
     * no items it returns 0 instead of taking a modulo by zero.
     */
    @Override
    public int getRealPosition(final int position) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return position % items.size();
    }

    @Override
    public View createView(final LayoutInflater inflater, final int position) {
        final View itemView = inflater.inflate(R.layout.item_auto_banner, null);
        final ImageView bannerImage = (ImageView) itemView.findViewById(R.id.iv_banner);
        final TextView tagView = (TextView) itemView.findViewById(R.id.tv_tag);

        Glide.with(context).load(getItem(position).getBig_img()).placeholder(R.drawable.default_banner_pic).centerCrop()
                .into(bannerImage);
        if (clickListener != null) {
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Reports the real list index, the same value getRealPosition gives, not the
                    // virtual page position; with 3 items, page 7 reports 1.
                    clickListener.onProgress(position % items.size());
                }
            });
        }

        String tag1 = getItem(position).getTag1();
        if (TextUtils.isEmpty(tag1)) {
            tagView.setVisibility(View.INVISIBLE);
        } else {
            // Only the text before the first '|' is shown: "news|hot" becomes "news", while "|hot"
            // becomes empty, which the check below hides like a missing tag.
            if (tag1.contains("|")) {
                tag1 = tag1.split("\\|")[0];
            }
            if (TextUtils.isEmpty(tag1)) {
                tagView.setVisibility(View.INVISIBLE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tag1);
            }
        }

        return itemView;
    }

    @Override
    public void setData(final List<FocusListBannerItemBean> array) {
        this.items = array;
    }

    @Override
    public int getCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // One item gets a count of 1, so the banner does not page through endless copies of a
        // single item; two or more get Integer.MAX_VALUE for a near-endless loop.
        if (items.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    public void setClickListener(final ProgressListener listener) {
        this.clickListener = listener;
    }
}
