/*
 * Wraps one Dialog at a time, holding it in a field. showDialog or showDialogWithParams builds and
 * configures it without showing it, displayDialog shows it, and dismissDialog hides it. Building a
 * new dialog first dismisses the previous one, so a caller must build before displayDialog has
 * anything to show.
 */
package com.talbevio.news.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talbevio.news.R;

public class PopupDialogHelper {
    private Dialog dialog;

    /**
     * 构建对话框（透明背景，无动画）。
     */
    public void showDialog(Context context, View contentView, int gravity, boolean isDismissWhenTouchOutside) {
        // A background colour of 0 is a fully transparent ColorDrawable.
        showDialogWithParams(context, contentView, gravity, 0, false, isDismissWhenTouchOutside);
    }

    /**
     * 构建对话框。
     *
     * @param backgroundColor           对话框背景色
     * @param isAnim                    是否开启动画效果
     * @param isDismissWhenTouchOutside 是否当触摸对话框外时自动关闭对话框
     */
    public void showDialogWithParams(Context context, View contentView, int gravity, int backgroundColor, boolean isAnim, boolean isDismissWhenTouchOutside) {
        // Building a dialog for a finishing activity is skipped, and the previous dialog is then
        // left untouched.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Dismissing the previous dialog before the field is overwritten prevents it from staying
        // on screen with no reference.
        dismissDialog();

        dialog = new Dialog(context, R.style.MenuDialog);//先声明Dialog
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(isDismissWhenTouchOutside);//是否触摸外部关闭Dialog

        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));//设置窗口背景

        //设置窗口进出动画
        if (isAnim) {
            window.setWindowAnimations(R.style.PopMenuAnimation);
        }

        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        double screenWidth = manager.getDefaultDisplay().getWidth();//设置dialog宽度为屏幕的宽度
        // The width is forced to the full display width, so a bottom gravity gives a full-width
        // sheet.
        wl.width = (int) (screenWidth * 1.0);
        dialog.getWindow().setAttributes(wl);
    }

    /**
     * 显示对话框
     */
    public void displayDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
