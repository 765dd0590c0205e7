// Stand-in for LoadingDialog of yanzhenjie's Loading library (com.yanzhenjie:loading, which Album
// 2.0.2's media tasks show while they work; no registry serves it): a dialog with a spinner.
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
