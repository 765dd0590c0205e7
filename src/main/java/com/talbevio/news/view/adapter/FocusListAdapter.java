/*
 * Feeds focus-list news items into two row layouts: a single picture beside the text, or the text
 * with a three-column grid of pictures. getItemType chooses the layout from show_type, and the
 * constructor registers one holder class for each number it can return. Both holders fill the
 * title, the first tag segment, the update time and the read count the same way; they differ only
 * in how pictures are shown. The grid holder owns a nested FocusItemPicAdapter that receives each
 * item's picture list.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.FocusListItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.TimeFormatUtils;
import com.talbevio.news.view.ui.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class FocusListAdapter extends BaseRecycleAdapter<FocusListItemBean> {

    private Context context;

    @Override
    protected int getItemType(int position) {
        // Example: show_type 3 gives 1 (ViewHolder2); 0, 1, 2 or any other value gives 0
        // (ViewHolder1).
        FocusListItemBean itemBean = getItem(position);
        //0为单图显示，1为三图显示
        return itemBean.getShow_type() == 3 ? 1 : 0;
    }

    public FocusListAdapter(Context context) {
        super();
        this.context = context;
        // These type numbers must match those returned by getItemType; both holders are inner
        // classes that read context from this adapter.
        registerViewHolder(0, this, ViewHolder1.class);
        registerViewHolder(1, this, ViewHolder2.class);
    }

    class ViewHolder1 extends BaseViewHolder<FocusListItemBean> {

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
        private int currentPosition;

        @Override
        protected void customInit() {
            super.customInit();
            // Same formula as FocusItemPicAdapter, so the single picture is exactly as wide and
            // high as each picture in the three-picture row.
            int baseWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(context, 22);
            int width = baseWidth / 3;
            // Editing the existing params keeps any other attributes item_focus_list sets on the
            // image, instead of replacing them.
            ViewGroup.LayoutParams params = ivPic.getLayoutParams();
            params.width = width;
            //高度按照1.48:1的比例设置
            params.height = (int) (width / 1.48f + 0.5f);
            ivPic.setLayoutParams(params);
        }

        @Override
        public void showData(int position, FocusListItemBean data) {
            currentPosition = position;
            tvTitle.setText(data.getTitle());
            String tag2 = data.getTag2();
            // An empty tag is cleared and made INVISIBLE rather than GONE, so a recycled row shows
            // no stale tag yet still keeps the tag's space.
            if (TextUtils.isEmpty(tag2)) {
                tvTag.setText("");
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                // Only the text before the first '|' is shown; e.g. "finance|markets" becomes
                // "finance". The pipe is escaped because split takes a regex, where a bare | means
                // alternation.
                if (tag2.contains("|")) {
                    tag2 = tag2.split("\\|")[0];
                }
                tvTag.setText(tag2);
                tvTag.setVisibility(View.VISIBLE);
            }
            // For example, an update_time of 1600000000 becomes 1600000000000 ms before
            // formatting.
            try {
                // update_time is in seconds and is scaled to milliseconds; if it does not parse,
                // no time is shown.
                tvTime.setText(TimeFormatUtils.formatRelativeTime(Long.valueOf(data.getUpdate_time()) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tvTime.setText("");
            }
            tvReadCount.setText(MyApp.getContext().getString(R.string.read_count, data.getLook_num()));
            List<String> pics = data.getSmall_img();
            // With no pictures the recycled view shows the placeholder, not its previous image.
            if (pics != null && !pics.isEmpty()) {
                // Only the first picture is shown in this layout, even when the item carries
                // several.
                Glide.with(context)
                        .load(pics.get(0))
                        .placeholder(R.drawable.default_one_pic)
                        .into(ivPic);
            } else {
                // Clearing first cancels any load still pending for this recycled view, so an
                // earlier item's image cannot arrive after the placeholder is set.
                Glide.clear(ivPic);
                ivPic.setImageResource(R.drawable.default_one_pic);
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_focus_list;
        }
    }

    class ViewHolder2 extends BaseViewHolder<FocusListItemBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.rc_pic)
        RecyclerView rcPic;
        private int currentPosition;
        private FocusItemPicAdapter focusItemPicAdapter;

        @Override
        protected void customInit() {
            super.customInit();
            // Runs once per created holder: the grid layout, spacing decoration and nested adapter
            // are reused for every item bound later, and adding the decoration here rather than in
            // showData keeps it from stacking on each bind.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            rcPic.setLayoutManager(layoutManager);
            // A 5dp gap between cells of a 3-column grid; more than three pictures wrap to further
            // rows of three.
            GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtils.dp2px(context, 5), 3);
            rcPic.addItemDecoration(decoration);
            focusItemPicAdapter = new FocusItemPicAdapter(context);
            rcPic.setAdapter(focusItemPicAdapter);
        }

        @Override
        public void showData(int position, FocusListItemBean data) {
            currentPosition = position;
            tvTitle.setText(data.getTitle());
            String tag2 = data.getTag2();
            if (TextUtils.isEmpty(tag2)) {
                tvTag.setText("");
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                if (tag2.contains("|")) {
                    tag2 = tag2.split("\\|")[0];
                }
                tvTag.setText(tag2);
                tvTag.setVisibility(View.VISIBLE);
            }
            try {
                // update_time is treated as seconds and multiplied by 1000; a bad value shows no
                // time.
                tvTime.setText(TimeFormatUtils.formatRelativeTime(Long.valueOf(data.getUpdate_time()) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tvTime.setText("");
            }
            tvReadCount.setText(MyApp.getContext().getString(R.string.read_count, data.getLook_num()));
            List<String> pics = data.getSmall_img();
            // A null picture list becomes an empty one, so the nested grid shows no cells rather
            // than receiving null.
            if (pics == null) {
                pics = new ArrayList<>();
            }
            focusItemPicAdapter.setData(pics);
            // The explicit notify makes the nested grid rebind its cells to this item's pictures.
            focusItemPicAdapter.notifyDataSetChanged();
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_focus_list2;
        }
    }
}
