/*
 * Connects a SearchGuessAdapter row holder to its single text view. The constructor looks it up by
 * ID, and unbind nulls it again, once per binding.
 */
package com.talbevio.news.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class SearchGuessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGuessAdapter.ViewHolder target;

  @UiThread
  public SearchGuessAdapter$ViewHolder_ViewBinding(SearchGuessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGuessAdapter.ViewHolder target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
