/*
 * Wires VideoSubmissionFragment to its layout: it assigns the five bound views and connects the
 * release, video image and cancel views to clickRelease, changeVideo and clickCancel. Each
 * listener is a DebouncingOnClickListener, so a second tap that comes right after the first is
 * ignored. The three clickable views are kept in fields so unbind can remove their listeners.
 * unbind clears target first, so a second call throws.
 */
package com.talbevio.news.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class VideoSubmissionFragment_ViewBinding implements Unbinder {
  private VideoSubmissionFragment target;

  private View releaseView;
  private View pickVideoView;
  private View cancelView;

  @UiThread
  public VideoSubmissionFragment_ViewBinding(final VideoSubmissionFragment target, View source) {
    this.target = target;

    // One lookup serves as both the tvRelease field and the click source, and castView checks that
    // it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'clickRelease'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_pic, "field 'ivVideoPic' and method 'changeVideo'");
    target.ivVideoPic = Utils.castView(view, R.id.iv_video_pic, "field 'ivVideoPic'", ImageView.class);
    pickVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideo();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_cancel has a click handler but no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSubmissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelease = null;
    target.ivVideoPic = null;
    target.etTitle = null;
    target.etContent = null;
    target.etPhone = null;

    releaseView.setOnClickListener(null);
    releaseView = null;
    pickVideoView.setOnClickListener(null);
    pickVideoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
