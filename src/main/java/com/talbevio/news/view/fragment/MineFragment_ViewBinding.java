/*
 * Looks up MineFragment's avatar and name views, stores them in the fragment, and routes clicks on
 * the avatar and six profile rows to the fragment's handler methods. Each clickable view is also
 * kept in a field of this binding so unbind can remove its listener. Unbind must run once, after
 * which both the fragment's fields and these references are null.
 */
package com.talbevio.news.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * References to the clicked views, kept only so unbind can clear their listeners after the
   * fragment's fields are gone.
   */
  private View viewIvHead;

  private View viewRlCollection;

  private View viewRlComments;

  private View viewRlSubmission;

  private View viewRlMsg;

  private View viewRlAdvice;

  private View viewRlSystem;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click target, so it is found once as a View, then cast
    // and stored. The error text names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'clickHead'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // Each row uses DebouncingOnClickListener, which drops a repeated click arriving right after
    // one that was just handled. This keeps a double tap from starting the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead();
      }
    });
    // The name label is only a field and gets no listener, so it has no matching reference in this
    // binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'goCollectionActivity'");
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCollectionActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comments, "method 'goCommentsActivity'");
    viewRlComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCommentsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_submission, "method 'goSubmissionActivity'");
    viewRlSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSubmissionActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'goMsgActivity'");
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMsgActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'goAdviceActivity'");
    viewRlAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAdviceActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'goSystemActivity'");
    viewRlSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSystemActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;

    // Removing each listener drops the anonymous class's hold on the fragment before the view
    // references are cleared.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;
    viewRlComments.setOnClickListener(null);
    viewRlComments = null;
    viewRlSubmission.setOnClickListener(null);
    viewRlSubmission = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewRlAdvice.setOnClickListener(null);
    viewRlAdvice = null;
    viewRlSystem.setOnClickListener(null);
    viewRlSystem = null;
  }
}
