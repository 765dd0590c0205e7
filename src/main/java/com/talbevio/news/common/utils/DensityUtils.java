package com.talbevio.news.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.FileProvider;

import com.talbevio.news.MyApp;

import java.io.File;

/**
 * Screen sizes, the app's version code and the install of a downloaded apk.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Full display width in pixels, read through the application context.
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode() {
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the lookup fails, which makes any server version compare as newer.
            return 0;
        }
    }

    public static void installApk(String path, Context context) {
        // The authority must equal the FileProvider authority declared in the manifest, or
        // getUriForFile throws.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer reads the apk through the app's FileProvider (a file:// Uri may not be shared).
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer. The read grant lets it open
        // the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
