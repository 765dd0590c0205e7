/*
 * Connects SexDialog's layout buttons to its click methods: the first button calls changeBoy, the
 * second calls changeGirl, and the cancel button calls cancelDialog. No view is stored in the
 * dialog. The three views are held here only so unbind can remove their listeners. unbind can run
 * once; a second call throws.
 */
package com.talbevio.news.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbevio.news.R;

public class SexDialog_ViewBinding implements Unbinder {
  private SexDialog target;

  private View viewItem1;

  private View viewItem2;

  private View viewCancel;

  @UiThread
  public SexDialog_ViewBinding(final SexDialog target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from source, with the method name in the error message.
    view = Utils.findRequiredView(source, R.id.btn_item1, "method 'changeBoy'");
    viewItem1 = view;
    // DebouncingOnClickListener filters a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBoy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_item2, "method 'changeGirl'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeGirl();
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the views' references to the dialog.
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
