/*
 * Shows a bottom-anchored dialog with two choices, labelled take photo and choose from album, plus
 * a cancel button. A tap on the first or second button passes 1 or 2 to the optional listener and
 * then dismisses the dialog; cancel only dismisses. The constructor runs the view setup, so the
 * buttons are bound before a caller can show the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talbevio.news.R;

/**
 * 选择头像弹窗
 */
public class ChangePicDialog extends Dialog {

    @BindView(R.id.btn_item1)
    TextView item1;
    @BindView(R.id.btn_item2)
    TextView item2;

    /**
     * May be null; taps then only dismiss the dialog.
     */
    private OnItemSelectedListener listener;

    @OnClick(R.id.btn_item1)
    void changeItem1() {
        if (listener != null) {
            listener.onItemSelected(1);
        }
        dismiss();
    }

    @OnClick(R.id.btn_item2)
    void changeItem2() {
        if (listener != null) {
            listener.onItemSelected(2);
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void cancelDialog() {
        dismiss();
    }

    private void initView() {
        // Reuses the dialog_sex_change layout and replaces its two button labels further down.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sex_change, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopMenuAnimation);
        // Binding has to follow setContentView, since the buttons are looked up in the content
        // just set; item1 and item2 stay null until then.
        ButterKnife.bind(this);
        item1.setText(R.string.take_photo);
        item2.setText(R.string.choose_from_album);
    }

    public ChangePicDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * pos is 1 for the first button and 2 for the second.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }
}
