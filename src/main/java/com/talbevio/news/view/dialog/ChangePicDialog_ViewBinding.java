/*
 * Wires ChangePicDialog to its layout. The constructor looks up the two item buttons and the
 * cancel button in source, stores the item TextViews in the dialog's fields, and routes each click
 * to the matching dialog method. The three views are kept so unbind can detach their listeners and
 * clear the dialog's fields. unbind may run only once.
 */
package com.talbevio.news.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class ChangePicDialog_ViewBinding implements Unbinder {
  private ChangePicDialog target;

  private View viewItem1;

  private View viewItem2;

  private View viewCancel;

  @UiThread
  public ChangePicDialog_ViewBinding(final ChangePicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and its error message uses this
    // text to name the field and method.
    view = Utils.findRequiredView(source, R.id.btn_item1, "field 'item1' and method 'changeItem1'");
    target.item1 = Utils.castView(view, R.id.btn_item1, "field 'item1'", TextView.class);
    viewItem1 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so quick repeat
    // taps do not all reach changeItem1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeItem1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item2, "field 'item2' and method 'changeItem2'");
    target.item2 = Utils.castView(view, R.id.btn_item2, "field 'item2'", TextView.class);
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeItem2();
      }
    });
    // The cancel button has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelDialog'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePicDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;

    // Removing the listeners stops these views from referring to the dialog.
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
