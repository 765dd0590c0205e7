/*
 * Shows a bottom-anchored dialog with two choices and a cancel button, and reports the chosen sex
 * as a string. The first button passes "男" and the second "女" to the optional listener, then the
 * dialog dismisses; cancel only dismisses. The constructor sets up the layout, position and
 * animation.
 */
package com.talbevio.news.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talbevio.news.R;

/**
 * 修改性别
 */
public class SexDialog extends Dialog {

    /**
     * May be null; taps then only dismiss the dialog.
     */
    private OnSexSelectedListener listener;

    private void initView() {
        // Shares the dialog_sex_change layout with ChangePicDialog but keeps the button labels the
        // layout defines.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sex_change, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopMenuAnimation);
        // Must follow setContentView so the clicked views exist; only click handlers are bound
        // here, not fields.
        ButterKnife.bind(this);
    }

    public SexDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    @OnClick(R.id.btn_item1)
    void changeBoy() {
        if (listener != null) {
            listener.onSexSelected("男");
        }
        dismiss();
    }

    @OnClick(R.id.btn_item2)
    void changeGirl() {
        if (listener != null) {
            listener.onSexSelected("女");
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void cancelDialog() {
        dismiss();
    }

    public void setListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectedListener {
        void onSexSelected(String sex);
    }
}
