/*
 * Wires a VideoListAdapter.ViewHolder to its row view. The constructor looks up each required view
 * by id, casts it into the holder's fields, and attaches debounced click listeners that call the
 * holder's click methods. The clickable views are also kept here, so unbind can detach their
 * listeners; unbind then clears every holder field and these references. Construction comes first,
 * and unbind may run only once.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;
import com.talbevio.news.view.ui.SampleCoverVideo;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws instead of clearing twice.
   */
  private VideoListAdapter.ViewHolder target;

  private View zanView;
  private View collectView;
  private View commentsView;
  private View shareView;
  private View thumbView;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(final VideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field or method description if the id is absent
    // from the source view, so a layout change surfaces at bind time rather than as a later null.
    target.videoPlayerStandard = Utils
        .findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayerStandard'",
            SampleCoverVideo.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'",
        TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'clickZan'");
    // The view found once serves both the field and the click method, so the cast field and the
    // listener refer to the same instance.
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    zanView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after one it has just passed
    // on, so rapid taps do not call clickZan repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZan();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'clickCollect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'clickComments'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'clickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    // Thumb has no field, only a click method, clickItem. Start keeps the player's own click.
    view = Utils.findRequiredView(source, R.id.thumb, "method 'clickItem'");
    thumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field, so the holder's fields can still be reset
    // below.
    VideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayerStandard = null;
    target.tvTag = null;
    target.tvAuthor = null;
    target.tvZan = null;
    target.ivCollect = null;
    target.tvComments = null;
    target.ivShare = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which refer back to the holder.
    zanView.setOnClickListener(null);
    zanView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    thumbView.setOnClickListener(null);
    thumbView = null;
  }
}
