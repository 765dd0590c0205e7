/*
 * Shows a modal privacy dialog on the given activity and reports the answer through DialogClose;
 * agreeing also records it in the default shared preferences under haveReadPrivate.
 */
package velsara.pingtai.build;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

/**
 * The privacy notice: agreeing closes it with true, disagreeing with false.
 */
public class ShowPermissionUseInstructionsUtil {

    public void showPermissionUseInstructions(final Activity activity, final DialogClose dialogClose) {
        // Not cancelable, so back or a touch outside cannot dismiss it; the only way out is one of
        // the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("欢迎使用本应用！请您务必阅读并充分理解《服务协议》和《隐私政策》各条款。应用需要存储空间权限，用于缓存文本和图片等信息；未经授权我们不会收集、处理或泄露您的个人信息。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the flag is stored before close(true)
                        // runs.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("haveReadPrivate", true).commit();
                        dialogClose.close(true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining records nothing and leaves the flag as it was.
                        dialogClose.close(false);
                    }
                })
                .show();
    }

    public interface DialogClose {
        void close(boolean agreed);
    }
}
