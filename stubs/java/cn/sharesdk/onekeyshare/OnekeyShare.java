// Stand-in for ShareSDK's OnekeyShare (not served by any registry): no sharing service. show()
// keeps the content and reports onComplete when the platform's client counts as installed
// (Platform.setTestUser), otherwise onError with Throwable("not installed").
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {

    private PlatformActionListener callback;
    private String title;
    private String text;
    private Bitmap imageData;
    private String url;
    private String titleUrl;
    private String platform;

    /**
     * Does nothing in this stub; ShareSDK's OnekeyShare uses this call to turn off the client's
     * single sign-on when authorizing.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (callback == null) {
            return;
        }
        if (target.isClientValid()) {
            callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
        } else {
            callback.onError(target, Platform.ACTION_SHARE, new Throwable("not installed"));
        }
    }

    public void destroy() {
        callback = null;
        imageData = null;
    }
}
