/*
 * Shows the user's own comments. Each row has a circular avatar, a clickable coloured title, the
 * comment text, a relative time and an optional author reply block. Every position uses the single
 * holder registered under key 0. Tapping the title span reports the holder's last bound position
 * to the ProgressListener set through setClickListener. A row with an empty reply hides the reply
 * block.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.MyCommentItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.TimeFormatUtils;
import com.talbevio.news.view.callback.ProgressListener;
import com.talbevio.news.view.ui.NoUnderlineSpan;

public class MyCommentsAdapter extends BaseRecycleAdapter<MyCommentItemBean> {
    private Context context;
    /**
     * Receives the row position when a title link is tapped; while it is null, a tap only logs.
     */
    private ProgressListener clickListener;


    public MyCommentsAdapter(Context context) {
        this.context = context;
        registerViewHolder(0, MyCommentsAdapter.this, ViewHolder.class);


    }

    /**
     * May be set before or after rows are bound, because each span reads this field when it is
     * clicked, not when it is created.
     */
    public void setClickListener(ProgressListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }


    class ViewHolder extends BaseRecycleAdapter.BaseViewHolder<MyCommentItemBean> {

        /**
         * Read by the title span at click time, so after a holder is rebound a tap reports the new
         * position, not the one current when the span was built.
         */
        private int currentPosition;


        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;
        @BindView(R.id.tv_reply_time)
        TextView tvReplyTime;

        @Override
        public void showData(int position, MyCommentItemBean bean) {
            this.currentPosition = position;

            // The avatar is cropped to a circle and shows the default head image while loading.
            Glide.with(context).load(bean.getUser_photo()).placeholder(R.drawable.default_head_pic).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)}).into(ivHead);
            // Built anew on every bind. It reads currentPosition and clickListener through the
            // holder and adapter, so it always sees their current values.
            NoUnderlineSpan clickableSpan = new NoUnderlineSpan() {
                @Override
                public void onClick(View widget) {
                    LogUtils.error("showData", currentPosition + "-------------");
                    if (clickListener != null) {
                        clickListener.onProgress(currentPosition);
                    }
                }
            };

            String title = bean.getObj_title();
            // The title goes through two formats: comments_title wraps the raw title, and
            // my_comment wraps that result.
            String string = context.getString(R.string.comments_title, title);
            SpannableString spannableString = new SpannableString(context.getString(R.string.my_comment, string));
            // The link and colour cover string.length() characters starting at offset 2, so they
            // line up with the inner text only if my_comment puts it after two leading characters.
            // A 12-character string gives the range 2 to 14, and that end must not pass the full
            // length or setSpan throws.
            spannableString.setSpan(clickableSpan, 2, string.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(MyApp.getContext().getResources().getColor(R.color.color28)), 2, string.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvTitle.setText(spannableString);
            // Without LinkMovementMethod the TextView does not route taps to the clickable span.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(bean.getUser_comment());
            tvTime.setText(TimeFormatUtils.formatRelativeTime(bean.getCreate_time() * 1000L));
            String autherReply = bean.getReply();
            // GONE removes the reply block from the layout, so a comment without a reply takes no
            // extra height.
            if (TextUtils.isEmpty(autherReply)) {
                llReply.setVisibility(View.GONE);
            } else {
                llReply.setVisibility(View.VISIBLE);
                SpannableString spannableReply = new SpannableString(context.getString(R.string.author_reply, autherReply));
                // Only characters 0 to 5 are coloured, so the formatted reply must be at least
                // five characters long.
                spannableReply.setSpan(new ForegroundColorSpan(MyApp.getContext().getResources().getColor(R.color.color5)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvReplyContent.setText(spannableReply);
                // The reply row shows update_time, while the comment itself uses create_time.
                tvReplyTime.setText(TimeFormatUtils.formatRelativeTime(bean.getUpdate_time() * 1000L));
            }
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_my_comments;
        }
    }

}
