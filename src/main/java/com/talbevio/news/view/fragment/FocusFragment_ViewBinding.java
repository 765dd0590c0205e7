/*
 * Binds FocusFragment's annotated view fields from the inflated layout and routes clicks on the
 * search view to goSearchActivity. unbind undoes all of it and may run only once.
 */
package com.talbevio.news.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talbevio.news.R;

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View searchView;

  @UiThread
  public FocusFragment_ViewBinding(final FocusFragment target, View source) {
    this.target = target;

    // Throws if the id is absent; the text names the field and method for that error message.
    searchView = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'goSearchActivity'");
    target.tvSearch = Utils.castView(searchView, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The debouncing listener drops repeated clicks arriving in quick succession, so one tap opens
    // one search screen.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearchActivity();
      }
    });
    target.mViewpagerTab = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mViewpagerTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvSearch = null;
    target.mViewpagerTab = null;
    target.mViewpager = null;
    target.ivTopBg = null;

    // Clearing the listener stops the view from keeping the fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
