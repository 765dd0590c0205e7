/*
 * Fills MySubmissionActivity's tab row and pager from the root view and clears them on unbind; a
 * second unbind throws.
 */
package com.talbevio.news.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talbevio.news.R;

/**
 * Binds the MySubmissionActivity tab row and pager.
 */
public class MySubmissionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard below checks.
   */
  private MySubmissionActivity target;

  @UiThread
  public MySubmissionActivity_ViewBinding(MySubmissionActivity target, View view) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type throws here.
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.sliding_tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubmissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding cannot be cleared twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
