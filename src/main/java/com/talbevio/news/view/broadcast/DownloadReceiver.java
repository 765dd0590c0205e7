/*
 * Reacts to a download broadcast by looking up the one DownloadManager entry whose id was saved in
 * preferences under "download_version_id", and acts on that entry's status. A finished download is
 * passed with its local path to DensityUtils.installApk. The saved id is then dropped and a
 * completion toast is shown. A failed download is removed from DownloadManager and its saved id is
 * dropped too. Paused, pending or running entries are left alone, so the saved id stays for the
 * next broadcast.
 */
package com.talbevio.news.view.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.SpUtils;

public class DownloadReceiver extends BroadcastReceiver {

    private DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up on each broadcast, because checkDownloadStatus reads this field right after.
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        checkDownloadStatus(context);
    }

    /**
     * 检查下载状态
     */
    private void checkDownloadStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        // Defaults to 0 when nothing is stored, so the query then filters on id 0.
        Long versionId = (Long) SpUtils.getValue(context, "download_version_id", 0L);
        query.setFilterById(versionId);
        Cursor c = downloadManager.query(query);
        // An empty cursor, such as for an id DownloadManager no longer knows, skips all handling;
        // the cursor is still closed below.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        // Above API 23 the path is taken from COLUMN_LOCAL_URI; a null URI passes
                        // a null path to installApk.
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String filePath = null;
                        if (uriString != null) {
                            filePath = Uri.parse(uriString).getPath();

                        }
                        DensityUtils.installApk(filePath, context);
                    } else {
                        //兼容android7.0 以下版本
                        DensityUtils.installApk(c.getString(c.getColumnIndex
                                (DownloadManager.COLUMN_LOCAL_FILENAME)), context);
                    }
                    //删除保存的下载记录
                    SpUtils.remove(context, "download_version_id");
                    ToastUtils.showToast(context, context.getString(R.string.download_complete));
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    // Deletes the failed entry from DownloadManager before clearing the saved id,
                    // so neither the entry nor its id is kept.
                    downloadManager.remove(versionId);
                    SpUtils.remove(context, "download_version_id");
                    break;
            }
        }
        c.close();
    }
}
