/*
 * Share sheet built around a bottom popup of platform buttons and one OnekeyShare instance. All
 * setup runs in the constructor. The caller supplies the link, title and text through
 * setShareContent, then shows or dismisses the popup. Tapping a platform checks that a link and
 * title are present, appends the current user id to the link as a query parameter, and hands
 * everything to the share library for that platform. The result is reported by a toast from a
 * single callback, and destroy releases the share instance.
 */
package com.talbevio.news.view.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ReflectablePlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dashen.utils.LogUtils;
import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.utils.PopupDialogHelper;

import java.util.HashMap;

public class ShareView extends View implements View.OnClickListener {

    /**
     * Inflated share layout that holds the platform buttons and is passed to the popup helper.
     */
    private View contentView;
    private PopupDialogHelper popupHelper;

    private LinearLayout wechatButton;
    private LinearLayout circleButton;
    private LinearLayout qqButton;
    private LinearLayout qzoneButton;
    private LinearLayout sinaButton;

    private OnekeyShare oneKeyShare;
    /**
     * These fields start as empty strings, and setShareContent maps null to "", so the equals("")
     * checks never see null.
     */
    private String imageUrl = "";
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareContent = "";

    public ShareView(Context context) {
        super(context);
        initViews();
    }

    /********
     * 初始化控件
     ********/
    private void initViews() {
        popupHelper = new PopupDialogHelper();

        // Inflated without a parent; the popup helper hosts it.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.share_layout, null);
        popupHelper.showDialog(getContext(), contentView, Gravity.BOTTOM, true);

        wechatButton = contentView.findViewById(R.id.ll_share_wechat);
        circleButton = contentView.findViewById(R.id.ll_share_circle);
        qqButton = contentView.findViewById(R.id.ll_share_qq);
        qzoneButton = contentView.findViewById(R.id.ll_share_qzone);
        sinaButton = contentView.findViewById(R.id.ll_share_sina);

        // All buttons share this view as their listener, and onClick tells them apart by id.
        wechatButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);

        // The Sina row is hidden, so its branch in onClick runs only if the row is made visible
        // again.
        sinaButton.setVisibility(View.GONE);

        oneKeyShare = new OnekeyShare();
        oneKeyShare.disableSSOWhenAuthorize();

        // 设置分享事件回调
        oneKeyShare.setCallback(new ReflectablePlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtils.show(getContext(), R.string.share_succee);
                LogUtils.log("----share----" + platform.getName() + "----onComplete----");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtils.show(getContext(), R.string.share_fail);
                t.printStackTrace();
                LogUtils.log("----share----" + platform.getName() + "----onError----");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show(getContext(), R.string.share_cancel);
                LogUtils.log("----share----" + platform.getName() + "----onCancel----");
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                // Every branch first rejects an empty link or title with the failure toast. When
                // the text is empty, the title is also used as the text.
                if (shareUrl.equals("") || shareTitle.equals("")) {
                    ToastUtils.show(getContext(), R.string.share_fail);
                    return;
                }
                String realWechatUrl;
                if (ApiEndpoints.userId.equals("")) {
                    realWechatUrl = shareUrl;
                } else {
                    // With no user id the link is unchanged. Otherwise the id is joined with '&'
                    // if a query already exists and with '?' if not; e.g. "page?id=1" with id 7
                    // becomes "page?id=1&userId=7", and "page" becomes "page?userId=7".
                    realWechatUrl = shareUrl.contains("?") ? (shareUrl + "&userId=" + ApiEndpoints.userId) : (shareUrl + "?userId=" + ApiEndpoints.userId);
                }
                share(Wechat.NAME, shareTitle, shareContent.equals("")
                        ? shareTitle : shareContent, imageUrl, realWechatUrl);
                break;
            case R.id.ll_share_circle:
                if (shareUrl.equals("") || shareTitle.equals("")) {
                    ToastUtils.show(getContext(), R.string.share_fail);
                    return;
                }
                String realShareUrl;
                if (ApiEndpoints.userId.equals("")) {
                    realShareUrl = shareUrl;
                } else {
                    realShareUrl = shareUrl.contains("?") ? (shareUrl + "&userId=" + ApiEndpoints.userId) : (shareUrl + "?userId=" + ApiEndpoints.userId);
                }
                share(WechatMoments.NAME, shareTitle, shareContent.equals("")
                        ? shareTitle : shareContent, imageUrl, realShareUrl);
                break;
            case R.id.ll_share_qq:
                if (shareUrl.equals("") || shareTitle.equals("")) {
                    ToastUtils.show(getContext(), R.string.share_fail);
                    return;
                }
                String realQqShareUrl;
                if (ApiEndpoints.userId.equals("")) {
                    realQqShareUrl = shareUrl;
                } else {
                    realQqShareUrl = shareUrl.contains("?") ? (shareUrl + "&userId=" + ApiEndpoints.userId) : (shareUrl + "?userId=" + ApiEndpoints.userId);
                }
                share(QQ.NAME, shareTitle, shareContent.equals("")
                        ? shareTitle : shareContent, imageUrl, realQqShareUrl);
                break;
            case R.id.ll_share_qzone:
                if (shareUrl.equals("") || shareTitle.equals("")) {
                    ToastUtils.show(getContext(), R.string.share_fail);
                    return;
                }
                String realQzoneShareUrl;
                if (ApiEndpoints.userId.equals("")) {
                    realQzoneShareUrl = shareUrl;
                } else {
                    realQzoneShareUrl = shareUrl.contains("?") ? (shareUrl + "&userId=" + ApiEndpoints.userId) : (shareUrl + "?userId=" + ApiEndpoints.userId);
                }
                share(QZone.NAME, shareTitle, shareContent.equals("")
                        ? shareTitle : shareContent, imageUrl, realQzoneShareUrl);
                break;
            case R.id.ll_share_sina:
                if (shareUrl.equals("") || shareTitle.equals("")) {
                    ToastUtils.show(getContext(), R.string.share_fail);
                    return;
                }
                String realSinaShareUrl;
                if (ApiEndpoints.userId.equals("")) {
                    realSinaShareUrl = shareUrl;
                } else {
                    realSinaShareUrl = shareUrl + "&userId=" + ApiEndpoints.userId;
                }
                share(SinaWeibo.NAME, shareTitle, shareContent.equals("")
                        ? shareTitle : shareContent, imageUrl, realSinaShareUrl);
                break;
        }
    }

    /**
     * Shows the popup that was prepared in the constructor.
     */
    public void show() {
        popupHelper.displayDialog();
    }

    public void dismiss() {
        popupHelper.dismissDialog();
    }

    /**
     * Releases the share instance; the view cannot share after this.
     */
    public void destroy() {
        oneKeyShare.destroy();
    }

    /**
     * Reconfigures the one OnekeyShare instance on each call, overwriting the previous title, text
     * and link.
     */
    private void share(String platformName, String title, String content,
                       String imageUrl, String url) {
        oneKeyShare.setTitle(title);
        oneKeyShare.setText(content);
        // The attached picture is the bundled app icon, decoded again on every share.
        oneKeyShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        // 分享网址
        oneKeyShare.setUrl(url);
        // The same link is used as both the share link and the title link.
        oneKeyShare.setTitleUrl(url);

        // Targets the named platform before show launches the share.
        oneKeyShare.setPlatform(platformName);
        oneKeyShare.show(getContext());
    }

    /**
     * Must be called before a button is tapped; otherwise every platform fails the empty-link
     * check. Null arguments become empty strings.
     */
    public void setShareContent(String imageUrl, String shareUrl,
                                String shareTitle, String shareContent) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.shareUrl = shareUrl == null ? "" : shareUrl;
        this.shareTitle = shareTitle == null ? "" : shareTitle;
        this.shareContent = shareContent == null ? "" : shareContent;
    }

}
