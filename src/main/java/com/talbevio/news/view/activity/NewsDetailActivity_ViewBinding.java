/*
 * Binds the news detail layout's views into NewsDetailActivity's fields and wires three of them to
 * the activity's comment, collect and like-style handlers. The constructor looks up each id in the
 * inflated root `source` and assigns the result straight onto the target. The three clickable
 * views are also kept in private fields so that `unbind` can detach their listeners. `unbind` then
 * nulls every bound field on the target, and it may run only once.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

import ezy.ui.layout.LoadingLayout;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here; `unbind` sets it to null, which marks the bindings
   * as already released.
   */
  private NewsDetailActivity target;

  /**
   * Holds the comments view only so that `unbind` can remove its click listener.
   */
  private View tvCommentsView;

  private View ivCollectView;

  private View tvZanView;

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.videoHeadView = Utils.findRequiredViewAsType(source, R.id.video_head_view, "field 'videoHeadView'", RelativeLayout.class);
    target.newsHeadView = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'newsHeadView'", RelativeLayout.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'webViewLayout'", FrameLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // A view that is both a field and a click target is looked up once with `findRequiredView`,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'goComment'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    tvCommentsView = view;
    // The debouncing listener keeps a rapid double tap from running `goComment` twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collectNews'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectNews();
      }
    });
    // The video header's back and right icons are bound as fields only, without click handlers
    // here.
    target.ivVideoBack = Utils.findRequiredViewAsType(source, R.id.video_iv_back, "field 'ivVideoBack'", ImageView.class);
    target.ivVideoRight = Utils.findRequiredViewAsType(source, R.id.video_iv_right, "field 'ivVideoRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'zanNews'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanNews();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call to `unbind` fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views of a torn-down
    // layout.
    target.rlGroup = null;
    target.rlContent = null;
    target.loadLayout = null;
    target.videoHeadView = null;
    target.newsHeadView = null;
    target.webViewLayout = null;
    target.etComment = null;
    target.tvComments = null;
    target.ivCollect = null;
    target.ivVideoBack = null;
    target.ivVideoRight = null;
    target.tvZan = null;

    // Detaching each listener removes the listener's reference to the target before the stored
    // view is dropped.
    tvCommentsView.setOnClickListener(null);
    tvCommentsView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
  }
}
