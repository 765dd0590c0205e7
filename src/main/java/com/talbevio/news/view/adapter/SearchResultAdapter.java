/*
 * Shows search results in the same row layout as the collect list. The title has the searched
 * keyword highlighted, and the row shows the first tag, relative time, read count, first small
 * image and, for items of type 2, the video play icon and duration. setKeyword stores the term in
 * adapter state that every holder reads when it binds. Each position uses the one holder
 * registered under key 0.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.SearchResultItemBean;
import com.talbevio.news.common.utils.TimeFormatUtils;
import com.talbevio.news.view.ui.ColorHighlightSpan;

public class SearchResultAdapter extends BaseRecycleAdapter<SearchResultItemBean> {
    private Context context;
    /**
     * Read at bind time, so only rows bound after a change show the new highlight.
     */
    private String keyword;

    /**
     * The searched keyword, highlighted in the titles.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchResultAdapter(Context context) {
        this.context = context;
        registerViewHolder(0, SearchResultAdapter.this, ViewHolder.class);
    }


    @Override
    protected int getItemType(int position) {
        return 0;
    }


    class ViewHolder extends BaseRecycleAdapter.BaseViewHolder<SearchResultItemBean> {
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
        public void showData(int position, SearchResultItemBean bean) {
            currentPosition = position;
            SpannableString title = new SpannableString(bean.getTitle());
            // Only the first match is highlighted, and the match is case-sensitive. For the title
            // "City news today" and keyword "news", start is 5 and the span covers 5 to 9. A null
            // or empty keyword gives -1, so no span is added.
            int start = TextUtils.isEmpty(keyword) ? -1 : bean.getTitle().indexOf(keyword);
            if (start >= 0) {
                title.setSpan(new ColorHighlightSpan(context.getResources().getColor(R.color.color_on)),
                        start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(title);
            String tag2 = bean.getTag2();
            // An empty tag is cleared and made INVISIBLE so the row keeps its layout and a reused
            // holder shows no stale tag.
            if (TextUtils.isEmpty(tag2)) {
                tvTag.setText("");
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                // Shows only the part before the first "|": "tech|phones" becomes "tech".
                if (tag2.contains("|")) {
                    String[] split = tag2.split("\\|");
                    tag2 = split[0];
                }
                tvTag.setText(tag2);
                tvTag.setVisibility(View.VISIBLE);
            }
            // Seconds are scaled to milliseconds; the long literal keeps the product from
            // overflowing if the getter returns an int.
            tvTime.setText(TimeFormatUtils.formatRelativeTime(bean.getUpdate_time() * 1000L));
            tvReadCount.setText(MyApp.getContext().getString(R.string.read_count, bean.getLook_num()));
            // Requires at least one entry in small_img; only the first image is shown.
            Glide.with(context).load(bean.getSmall_img().get(0)).placeholder(R.drawable.default_one_pic).into(ivPic);

            // Both visibility states are set in each branch because holders are reused across
            // video and non-video rows.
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
            // Shares the collect row layout, which has the same view IDs this holder binds.
            return R.layout.item_my_collect;
        }
    }

}
