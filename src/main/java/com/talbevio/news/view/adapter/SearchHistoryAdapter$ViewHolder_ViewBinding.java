/*
 * Connects a SearchHistoryAdapter row holder to its text view and delete icon. It also routes taps
 * on the icon to the holder's deleteItem. unbind nulls both fields and detaches the click
 * listener, once per binding.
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

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the listener even after the holder's ivDelete field is cleared.
   */
  private View deleteView;

  @UiThread
  public SearchHistoryAdapter$ViewHolder_ViewBinding(final SearchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteItem'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not delete two
    // entries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivDelete = null;

    // Detaching the listener stops the row view from holding a reference to the unbound holder.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
