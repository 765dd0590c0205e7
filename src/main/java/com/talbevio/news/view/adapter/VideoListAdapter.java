/*
 * Lists video items in an adapter where every row holds a SampleCoverVideo player plus tag,
 * author, like, comment, collect and share controls. Each row's ViewHolder sets up its player in
 * customInit through a single GSYVideoOptionBuilder owned by the adapter, then showData fills the
 * row for a position and records that position. Clicks and playback start go out to one
 * PlayerStateListener as row indices; the listener can be set or replaced at any time, because
 * each handler reads the field when it fires.
 */
package com.talbevio.news.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.VideoItemBean;
import com.talbevio.news.view.callback.PlayerStateListener;
import com.talbevio.news.view.callback.VideoCallbackAdapter;
import com.talbevio.news.view.ui.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class VideoListAdapter extends BaseRecycleAdapter<VideoItemBean> {

    private Context context;
    private PlayerStateListener clickListener;
    /**
     * Shared by every ViewHolder; each customInit sets the same options plus a callback tied to
     * that holder before calling build on the holder's own player.
     */
    private final GSYVideoOptionBuilder videoOptionBuilder;

    public VideoListAdapter(Context c) {
        this.context = c;
        // Only view type 0 is registered, matching getItemType, so every row uses ViewHolder.
        registerViewHolder(0, this, ViewHolder.class);
        videoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    protected int getItemType(int index) {
        return 0;
    }

    class ViewHolder extends BaseViewHolder<VideoItemBean> {

        @BindView(R.id.video_item_player)
        SampleCoverVideo videoPlayerStandard;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.iv_share)
        ImageView ivShare;

        /**
         * Updated by showData on each bind, so the click and playback handlers report the row this
         * holder shows now, not the one it was first bound to when rows are recycled.
         */
        private int currentPosition;

        /**
         * Each control forwards the row index to its own PlayerStateListener method. Thumb goes to
         * onDetailClick, comments to onCommentClick, like to onZanClick, collect to onCollectClick
         * and share to onShareClick; start keeps the player's own click, which starts playback.
         * With no listener set, the clicks do nothing.
         */
        @OnClick(R.id.thumb)
        void clickItem() {
            if (clickListener != null) {
                clickListener.onDetailClick(currentPosition);
            }
        }

        @OnClick(R.id.tv_comments)
        void clickComments() {
            if (clickListener != null) {
                clickListener.onCommentClick(currentPosition);
            }
        }

        @OnClick(R.id.tv_zan)
        void clickZan() {
            if (clickListener != null) {
                clickListener.onZanClick(currentPosition);
            }
        }

        @OnClick(R.id.iv_collect)
        void clickCollect() {
            if (clickListener != null) {
                clickListener.onCollectClick(currentPosition);
            }
        }

        @OnClick(R.id.iv_share)
        void clickShare() {
            if (clickListener != null) {
                clickListener.onShareClick(currentPosition);
            }
        }

        @Override
        protected void customInit() {
            super.customInit();
            // Builds the shared options onto this holder's player; the real URL for each row comes
            // later from setUp in showData.
            videoOptionBuilder.setIsTouchWiget(false)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setUrl("")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setStandardVideoAllCallBack(new VideoCallbackAdapter() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // Reports playback start as the holder's current row, letting the
                            // listener know which row began playing.
                            if (clickListener != null) {
                                clickListener.onPlayStart(currentPosition);
                            }
                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            // Resets the player's UI on error and shows the toast with the
                            // application context, which does not depend on this row's lifetime.
                            videoPlayerStandard.initUIState();
                            ToastUtils.showToast(MyApp.getContext(), MyApp.getContext().getString(R.string.play_error));
                        }
                    })
                    .build(videoPlayerStandard);
            // Replaces any earlier fullscreen button listener, so fullscreen opens with the
            // adapter's context and the two flags given here.
            videoPlayerStandard.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayerStandard.startWindowFullscreen(context, false, true);
                }
            });
        }

        @Override
        public void showData(int position, VideoItemBean item) {
            currentPosition = position;
            // Tag and position are both set from the row index, so the player can be matched to
            // this row.
            videoPlayerStandard.setPlayTag(String.valueOf(position));
            videoPlayerStandard.setPlayPosition(position);
            // 视频url
            videoPlayerStandard.setUp(item.getVideo_url(), false, item.getTitle());
            // 是否显示WiFi提示
            videoPlayerStandard.setNeedShowWifiTip(true);
            // 视频封面图
            videoPlayerStandard.loadCoverImage(item.getVideo_img(), R.drawable.default_banner_pic);
            // 播放量统计
            videoPlayerStandard.setPlayCount(item.getLook_num());

            String tag1 = item.getTag1();
            // Keeps only the text before the first '|': a tag of "sport|hot" shows as "sport", and
            // tags without '|' pass through unchanged.
            if (!TextUtils.isEmpty(tag1) && tag1.contains("|")) {
                tag1 = tag1.split("\\|")[0];
            }
            videoPlayerStandard.setTagAndTitle(tag1, item.getTitle());
            String tag2 = item.getTag2();
            if (TextUtils.isEmpty(tag2)) {
                // Text is cleared as well as hidden because holders are reused, and a recycled row
                // would otherwise keep the previous item's tag.
                tvTag.setText("");
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                String temp = tag2;
                if (tag2.contains("|")) {
                    temp = tag2.split("\\|")[0];
                }
                tvTag.setText(temp);
                tvTag.setVisibility(View.VISIBLE);
            }

            String tag3 = item.getTag3();
            if (TextUtils.isEmpty(tag3)) {
                // Same reset as for tag2, applied to the author line from tag3.
                tvAuthor.setText("");
                tvAuthor.setVisibility(View.INVISIBLE);
            } else {
                String temp = tag3;
                if (tag3.contains("|")) {
                    temp = tag3.split("\\|")[0];
                }
                tvAuthor.setText(temp);
                tvAuthor.setVisibility(View.VISIBLE);
            }

            tvComments.setText(item.getComment_num());
            tvZan.setText(item.getZan_num());

            // Selected state mirrors the item's collect and like flags and is set on every bind,
            // so recycled rows don't keep old state.
            ivCollect.setSelected(item.isCollect());
            tvZan.setSelected(item.isZan());
        }

        @Override
        public int createLayoutXml() {
            return R.layout.item_video_list;
        }
    }

    /**
     * Can be called before or after rows exist, since the handlers check the field at event time;
     * null makes every listener callback a no-op.
     */
    public void setClickListener(PlayerStateListener clickListener) {
        this.clickListener = clickListener;
    }
}
