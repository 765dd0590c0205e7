package com.talbevio.news.view.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talbevio.news.R;

/**
 * List player with a cover image, a title line with the tag, and the play count.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold thumb, tv_read_count and tv_title, which the methods below look up
        // by id.
        return R.layout.video_layout_cover;
    }

    public void loadCoverImage(String url, int placeholderRes) {
        // placeholderRes shows until the image at url has loaded.
        Glide.with(getContext()).load(url).placeholder(placeholderRes)
                .into((ImageView) findViewById(R.id.thumb));
    }

    public void setPlayCount(String lookNum) {
        ((TextView) findViewById(R.id.tv_read_count))
                .setText(getContext().getString(R.string.read_count, lookNum));
    }

    /**
     * Shows the title, led by the tag in brackets when there is one.
     */
    public void setTagAndTitle(String tag, String title) {
        ((TextView) findViewById(R.id.tv_title))
                .setText(TextUtils.isEmpty(tag) ? title : "【" + tag + "】" + title);
    }
}
