package com.talbevio.news.view.dialog;

import android.app.Dialog;
import android.widget.TextView;

import butterknife.BindView;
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

    protected ChangePicDialog() {
        super(null);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }
}
