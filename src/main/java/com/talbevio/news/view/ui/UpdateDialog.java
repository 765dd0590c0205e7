/*
 * Update prompt that shows a version's release notes and, when the user accepts, downloads the APK
 * through the system DownloadManager into the public Downloads folder. The download id is saved in
 * preferences. Cancel closes the dialog unless forcedUpdate is set, and back closes it and exits
 * the app when forced. Views and click handlers are bound by ButterKnife against the inflated
 * layout.
 */
package com.talbevio.news.view.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.common.network.model.UpdateVersionBean;
import com.talbevio.news.common.utils.AppManager;
import com.talbevio.news.common.utils.SpUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdateDialog extends AlertDialog {

    private Context context;
    /**
     * Id returned by DownloadManager.enqueue; it is also persisted under "download_version_id".
     */
    private long downloadId;
    private UpdateVersionBean versionBean;

    /**
     * Read in the constructor, closeDialog and onBackPressed; when true, cancelling does not close
     * the dialog and back exits the app.
     */
    private boolean forcedUpdate;

    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public UpdateDialog(Context context, UpdateVersionBean versionBean) {
        super(context, R.style.dialog);
        this.context = context;

        this.versionBean = versionBean;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        // Binding has to happen before the views below are touched, since both TextViews are
        // assigned here.
        ButterKnife.bind(this, contentView);
        // Lets long release notes scroll inside the TextView.
        tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
        setView(contentView);
        if (forcedUpdate) {
            setCanceledOnTouchOutside(false);
            tvCancel.setText(R.string.forced_update);
        }
        tvUpdateContent.setText(versionBean.getVersion_info());
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // underline.
        tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @OnClick(R.id.iv_now_update)
    void update() {
        String url = versionBean.getUrl();
        // Only a non-empty URL ending in ".apk" is downloaded; anything else shows an error toast.
        // The dialog is dismissed in both cases.
        if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            startDownload(url);
        } else {
            ToastUtils.show(context, context.getString(R.string.download_apk_error));
        }
        // 关闭当前对话框
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void closeDialog() {
        if (!forcedUpdate) {
            // 关闭当前对话框
            this.dismiss();
        }
    }

    /********
     * 开始下载APK
     * @param serverUrl 下载路径
     ********/
    private void startDownload(String serverUrl) {
        // 创建下载文件的存放路径
        File downloadFile = getDownloadFile(serverUrl);
        // Null means external storage is not mounted; getDownloadFile has already shown a toast.
        // The returned File serves only as this check, because the actual destination is set on
        // the request below.
        if (downloadFile == null) {
            return;
        }
        // toast提示用户开始下载
        ToastUtils.show(context,context.getString(R.string.downloading));
        // 利用DownloadManager执行下载任务
        Uri uri = Uri.parse(encodeUrl(serverUrl));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(serverUrl));
        request.setMimeType(mimeString);
        // 在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 显示下载界面
        request.setVisibleInDownloadsUi(true);
        // 保存到外部存储的下载目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileName(serverUrl));
        // 通知标题为应用名
        request.setTitle(context.getString(R.string.app_name));
        // Wi-Fi and mobile data are allowed, roaming is not. The notification stays visible after
        // completion.
        downloadId = downloadManager.enqueue(request);
        // 保存下载任务的标识
        SpUtils.putValue(context,"download_version_id",downloadId);
    }

    /**
     * Returns a File under the storage root named after the URL's last segment, or null with a
     * toast when storage is unavailable.
     */
    public File getDownloadFile(String serverUrl) {
        File downloadFile = null;
        if (isSdCardMounted()) {
            downloadFile = new File(Environment.getExternalStorageDirectory() +
                    File.separator + getFileName(serverUrl));
        } else {
            ToastUtils.show(context, context.getString(R.string.install_sd_card));
        }
        return downloadFile;
    }

    /********
     * 检查SD卡是否已经挂载
     *
     * @return true表示sdcard已经挂载
     ********/
    public boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts; read-only or missing storage returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    /********
     * 对路径中的中文进行GB2312编码，协议和主机（含端口）不变
     *
     * @param urlString 含有中文的下载连接
     * @return GB2312编码后的字符串
     ********/
    public String encodeUrl(String urlString) {
        String nurl[] = urlString.split("/");
        for (int i = 1; i < nurl.length; i++) {
            try {
                nurl[i] = i > 2 ? URLEncoder.encode(nurl[i], "GB2312") : nurl[i];
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            nurl[0] += "/" + nurl[i];
        }
        // 给编码之后的url替换掉空格问题
        nurl[0] = nurl[0].replaceAll("\\+", "%20");
        return nurl[0];
    }
    /********
     * 根据路径生成文件名
     *
     * @param urlString 文件路径
     * @return 文件名
     ********/
    public static String getFileName(String urlString) {
        // Returns the text after the last '/', e.g. "dir/app.apk" gives "app.apk". If there is no
        // '/', lastIndexOf returns -1 and the whole string is returned.
        return urlString.substring(urlString.lastIndexOf("/") + 1, urlString.length());
    }

    @Override
    public void onBackPressed() {
        // In forced mode, back both closes the dialog and exits the app through AppManager.
        if (forcedUpdate) {
            dismiss();
            AppManager.getInstance().exitApp();
        } else {
            super.onBackPressed();
        }
    }
}
