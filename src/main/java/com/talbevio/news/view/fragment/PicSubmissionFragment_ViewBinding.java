/*
 * Links PicSubmissionFragment to its layout: the text box, picture grid and Release label become
 * fields, and Release and Cancel taps call clickRelease and clickCancel. The two clickable views
 * are kept here so unbind can take their listeners off. The fragment's fields are nulled as well.
 */
package com.talbevio.news.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class PicSubmissionFragment_ViewBinding implements Unbinder {
  private PicSubmissionFragment target;

  private View viewTvRelease;

  private View viewTvCancel;

  @UiThread
  public PicSubmissionFragment_ViewBinding(final PicSubmissionFragment target, View source) {
    this.target = target;

    View view;
    // Release is both a field and a click target, so it is looked up once as a View and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'clickRelease'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    // The debouncing listener drops a repeated tap right after a handled one, so one quick double
    // tap can't publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRelease();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_pic, "field 'mRecyclerView'", RecyclerView.class);
    // Cancel only has a click handler, not a field, so it is stored just in viewTvCancel.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSubmissionFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelease = null;
    target.etContent = null;
    target.mRecyclerView = null;

    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
