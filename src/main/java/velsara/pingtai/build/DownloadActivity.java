/*
 * Shows a bundled local page in a full-screen WebView, then uses a KaiGuanTask check to decide
 * where the app goes next. onCreate configures the WebView and then starts the check. A callback
 * with a URL opens WebViewActivity and records a preference flag. Any other answer waits briefly,
 * runs the check a second time, and finally shows a consent dialog. Agreeing to that dialog posts
 * message 11, and the handler then starts the activity class named in the "LunchView" manifest
 * meta-data, which initData reads into mjStartActivity.
 */
package velsara.pingtai.build;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class DownloadActivity extends Activity {
    public static final String URL = "url";
    public static final String WEB_TITLE = "webTitle";
    /**
     * Holds the first KaiGuanTask built in onCreate; it stays null when onCreate returns early
     * because no network is available.
     */
    private KaiGuanTask firstKg;
    private String imgurl;
    /**
     * Class name read from the "LunchView" meta-data in initData; toMain and the consent button
     * start this class, so initData must run before either can work.
     */
    private String mjStartActivity;
    ProgressBar mPbLoading;
    WebView mWvContent;
    // Message 11 opens the start activity declared in the manifest meta-data
    final Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                DownloadActivity.this.toMain();
            }
        }
    };

    /**
     * Reads a string from this package's application meta-data bundle. It returns null when the
     * key is absent.
     */
    private String getmetaData(String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return appInfo.metaData.getString(key);
        }
    }

    /**
     * Same lookup as getmetaData, but for an int value, falling back to 0 when the key is absent.
     */
    private int getmetaIntData(String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getInt(key, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return appInfo.metaData.getInt(key, 0);
        }
    }

    /**
     * Returns false for a null context and for no active network; otherwise it reports whether the
     * active network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkinfo;
        if (context != null && (networkinfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null) {
            return networkinfo.isAvailable();
        }
        return false;
    }

    /**
     * Starts this activity with two extras: "apkurl" holds the caller's URL, and "url" holds a
     * fixed asset page path.
     */
    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra("apkurl", url);
        intent.putExtra("url", "file:///android_asset/index.html");
        activity.startActivity(intent);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Applies WebView settings and then loads the asset page download.html. It also caches the
     * start-activity name from meta-data. initListener and the network check both run after this
     * in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initData() {
        this.mWvContent.getSettings().setJavaScriptEnabled(true);
        this.mWvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.mWvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        this.mWvContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.mWvContent.getSettings().setSupportMultipleWindows(true);
        this.mWvContent.getSettings().setUseWideViewPort(true);
        this.mWvContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.mWvContent.getSettings().setDomStorageEnabled(true);
        this.mWvContent.getSettings().setSupportZoom(false);
        this.mWvContent.getSettings().setBuiltInZoomControls(false);
        this.mWvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.mWvContent.getSettings().setLoadWithOverviewMode(true);
        // The same WebSettings object is reused below, so later setters override earlier ones; the
        // cache mode set to LOAD_DEFAULT above ends up as LOAD_NO_CACHE.
        WebSettings settings = this.mWvContent.getSettings();
        settings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 * 1024 * 1024, an 8 MiB limit for the application cache, whose files
        // go to the private "cache" directory.
        settings.setAppCacheMaxSize(8388608);
        String filesDirectory = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(filesDirectory);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The check is strictly greater than KITKAT, so mixed-content loading is allowed from API
        // 21 onward; setMixedContentMode does not exist on earlier levels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.mWvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        this.mWvContent.getSettings().setBlockNetworkImage(false);
        this.mWvContent.requestFocusFromTouch();
        // From KITKAT onward images load automatically; on older levels automatic image loading is
        // turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.mWvContent.getSettings().setLoadsImagesAutomatically(true);
        } else {
            this.mWvContent.getSettings().setLoadsImagesAutomatically(false);
        }
        this.mjStartActivity = getmetaData("LunchView");
        this.mWvContent.loadUrl("file:///android_asset/download.html");
    }

    /**
     * Routes the hardware back key through the WebView's own history before the activity sees it.
     */
    public void initListener() {
        this.mWvContent.getSettings().setJavaScriptEnabled(true);
        this.mWvContent.setOnKeyListener(new View.OnKeyListener() {
            @Override // android.view.View.OnKeyListener
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled, so the matching key-up of one back press
                // cannot trigger a second goBack.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // With history available, the press is consumed and the page steps
                            // back; otherwise false lets the activity handle back as usual, which
                            // normally closes it.
                            if (DownloadActivity.this.mWvContent.canGoBack()) {
                                DownloadActivity.this.mWvContent.goBack();
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mWvContent = new WebView(this);
        setContentView(this.mWvContent);
        initData();
        initListener();
        // With no network the method stops after the toast, so the WebView keeps showing
        // download.html and no check is started.
        if (!isNetworkConnected(this)) {
            Toast.makeText(this, "\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01", Toast.LENGTH_LONG).show();
            return;
        }
        // First check. A URL sent to goToWeb moves straight to the web screen; every other outcome
        // goes through otherResponse.
        this.firstKg = new KaiGuanTask(this, new CheckCallback() {
            @Override
            public void goToWeb(String url) {
                WebViewActivity.launch(DownloadActivity.this, url);
                DownloadActivity.this.overridePendingTransition(0, 0);
                // Records that the web screen opened once, so otherResponse can go straight to the
                // web screen whenever a URL is supplied. commit writes synchronously before finish
                // runs.
                PreferenceManager.getDefaultSharedPreferences(DownloadActivity.this).edit().putBoolean("haveOpenH5OnceTime1", true).commit();
                DownloadActivity.this.finish();
            }

            @Override
            public void otherResponse(int code, String msg, String url) {
                // A URL is followed only if the flag was set earlier and the URL is non-empty;
                // otherwise a second check is scheduled.
                if (PreferenceManager.getDefaultSharedPreferences(DownloadActivity.this).getBoolean("haveOpenH5OnceTime1", false) && !TextUtils.isEmpty(url)) {
                    goToWeb(url);
                } else {
                    // The total time is 10 ms and the interval is 10000 ms, so no tick is due
                    // before the end and onFinish runs about 10 ms later. onTick is empty anyway.
                    new CountDownTimer(10, 10000L) {
                        @Override // android.os.CountDownTimer
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override // android.os.CountDownTimer
                        public void onFinish() {
                            // Second check, built the same way as the first, but it keeps its own
                            // flag key, "haveOpenH5OnceTime", separate from the one used by the
                            // first check.
                            new KaiGuanTask(DownloadActivity.this, new CheckCallback() {
                                @Override
                                public void goToWeb(String url1) {
                                    Log.e("kguanTask", "----> h5 go now --->");
                                    WebViewActivity.launch(DownloadActivity.this, url1);
                                    DownloadActivity.this.overridePendingTransition(0, 0);
                                    PreferenceManager.getDefaultSharedPreferences(DownloadActivity.this).edit().putBoolean("haveOpenH5OnceTime", true).commit();
                                    DownloadActivity.this.finish();
                                }

                                @Override
                                public void otherResponse(int code, String msg, String url1) {
                                    // With no saved flag or an empty URL, the consent dialog from
                                    // initys is shown after a 100 ms timer; that timer's 10000 ms
                                    // interval again means no tick is due first.
                                    if (PreferenceManager.getDefaultSharedPreferences(DownloadActivity.this).getBoolean("haveOpenH5OnceTime", false) && !TextUtils.isEmpty(url1)) {
                                        goToWeb(url1);
                                    } else {
                                        new CountDownTimer(100, 10000L) {
                                            @Override // android.os.CountDownTimer
                                            public void onTick(long millisUntilFinished) {
                                            }

                                            @Override // android.os.CountDownTimer
                                            public void onFinish() {
                                                // initys is the only route to toMain: its callback
                                                // posts message 11 to the handler.
                                                DownloadActivity.this.initys(DownloadActivity.this);
                                            }
                                        }.start();
                                    }
                                }

                                @Override
                                public void downLoad(String url1) {
                                }

                                @Override
                                public void rePluginUpdate(int code, String msg) {
                                    DownloadActivity.this.showToast("暂不支持热更新！");
                                }
                            });
                        }
                    }.start();
                }
            }

            @Override
            public void downLoad(String url) {
            }

            @Override
            public void rePluginUpdate(int code, String msg) {
            }
        });
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the consent dialog in code: a title, agreement text whose two bracketed titles are
     * clickable links, and agree and disagree buttons. The dialog cannot be cancelled, so one of
     * the buttons must be pressed.
     */
    private void showPermissionUseInstructions() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        new LinearLayout.LayoutParams(220, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setBackgroundColor(Color.parseColor("#ffffffff"));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        TextView textView = new TextView(this);
        textView.setTextSize(18.0f);
        textView.setText("温馨提示");
        textView.setTextColor(Color.parseColor("#3092f7"));
        textView.setLayoutParams(params);
        linearLayout.addView(textView);
        // The builder text must match agreementText exactly, because the span offsets below are
        // computed on agreementText and applied to this builder.
        SpannableStringBuilder mapAgreement = new SpannableStringBuilder("1、欢迎使用本应用！请您务必阅读并充分理解《服务协议》和《隐私政策》各条款。\n\n 2、为了保证您的正常使用，应用需要获取以下权限：设备信息—确定本机账号真实性。存储空间—用于缓存文本和图片等信息，降低流量消耗并加快访问速度。位置信息—根据所在地，推荐本地精彩内容。\n\n 这些权限不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会收集、处理或泄露您的个人信息。");
        final String fuwuxiaoyi = "《服务协议》";
        final String yinsi = "《隐私政策》";
        final ClickableSpan clickSpan1 = new Clickable(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WebViewActivity.launchForyins(DownloadActivity.this, "file:///android_asset/services_agreemen.html");
            }
        }, false);
        final ClickableSpan clickSpan2 = new Clickable(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WebViewActivity.launchForyins(DownloadActivity.this, "http://www.app-site.example/privacy.html");
            }
        }, false);
        String agreementText = "1、欢迎使用本应用！请您务必阅读并充分理解《服务协议》和《隐私政策》各条款。\n\n 2、为了保证您的正常使用，应用需要获取以下权限：设备信息—确定本机账号真实性。存储空间—用于缓存文本和图片等信息，降低流量消耗并加快访问速度。位置信息—根据所在地，推荐本地精彩内容。\n\n 这些权限不会默认开启，只有用户同意并授权后才会生效；未经授权我们不会收集、处理或泄露您的个人信息。";
        // indexOf finds the first occurrence of each bracketed title. That title is six characters
        // long, so e1 equals s1 + 6, and the span covers exactly the bracketed title.
        int s1 = agreementText.indexOf(fuwuxiaoyi);
        int e1 = fuwuxiaoyi.length() + s1;
        // EXCLUSIVE_INCLUSIVE lets the color grow over text inserted at the end of the range,
        // while the click span stays fixed to the range.
        mapAgreement.setSpan(new ForegroundColorSpan(Color.BLUE), s1, e1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mapAgreement.setSpan(clickSpan1, s1, e1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int s2 = agreementText.indexOf(yinsi);
        int e2 = yinsi.length() + s2;
        mapAgreement.setSpan(new ForegroundColorSpan(Color.BLUE), s2, e2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mapAgreement.setSpan(clickSpan2, s2, e2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvMapAgreement = new TextView(this);
        tvMapAgreement.setTextSize(14.0f);
        tvMapAgreement.setText(mapAgreement);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvMapAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout.LayoutParams paramsNr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsNr.leftMargin = 15;
        paramsNr.rightMargin = 15;
        paramsNr.bottomMargin = 10;
        paramsNr.topMargin = 15;
        tvMapAgreement.setLayoutParams(paramsNr);
        linearLayout.addView(tvMapAgreement);
        Button btn1 = new Button(this);
        Button btn2 = new Button(this);
        LinearLayout.LayoutParams langerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        langerParams.leftMargin = 15;
        langerParams.rightMargin = 15;
        langerParams.bottomMargin = 20;
        langerParams.topMargin = 20;
        btn1.setText("同意");
        btn1.setTextColor(Color.parseColor("#ffffff"));
        btn1.setBackgroundColor(Color.parseColor("#66FF00"));
        btn2.setText("不同意");
        btn2.setBackgroundColor(Color.parseColor("#ff33b5e5"));
        btn2.setTextColor(Color.parseColor("#ffffff"));
        linearLayout.addView(btn1, langerParams);
        linearLayout.addView(btn2, langerParams);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(linearLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // Agreeing saves "haveReadPrivate" synchronously, starts the meta-data start activity and
        // finishes this one, skipping the transition animation.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
                PreferenceManager.getDefaultSharedPreferences(DownloadActivity.this).edit().putBoolean("haveReadPrivate", true).commit();
                Intent intent = new Intent();
                intent.setClassName(DownloadActivity.this, DownloadActivity.this.mjStartActivity);
                DownloadActivity.this.startActivity(intent);
                DownloadActivity.this.overridePendingTransition(0, 0);
                DownloadActivity.this.finish();
            }
        });
        // Disagreeing only closes the dialog and finishes this activity.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
                DownloadActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * ClickableSpan that passes clicks to a View.OnClickListener and lets the caller choose
     * whether the link is underlined.
     */
    protected static class Clickable extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener mListener;
        private boolean mUnderlineText;

        /**
         * The one-argument form underlines the link.
         */
        public Clickable(View.OnClickListener l) {
            this(l, true);
        }

        public Clickable(View.OnClickListener l, boolean underlineText) {
            this.mUnderlineText = true;
            this.mListener = l;
            this.mUnderlineText = underlineText;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.mListener.onClick(view);
        }

        @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(this.mUnderlineText);
        }
    }

    /**
     * Starts the class stored in mjStartActivity with no transition animation, then finishes, so
     * back does not return here.
     */
    private void toMain() {
        Intent intent = new Intent();
        intent.setClassName(this, this.mjStartActivity);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Shows the consent dialog through ShowPermissionUseInstructionsUtil. Refusing finishes the
     * activity; agreeing posts message 11, so the handler then calls toMain. The context parameter
     * is not read; the dialog uses this activity.
     */
    private void initys(Context context) {
        ShowPermissionUseInstructionsUtil util = new ShowPermissionUseInstructionsUtil();
        util.showPermissionUseInstructions(this, new ShowPermissionUseInstructionsUtil.DialogClose() {
            @Override
            public void close(boolean agreed) {
                if (!agreed) {
                    DownloadActivity.this.finish();
                    return;
                }
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message msg = Message.obtain();
                msg.what = 11;
                DownloadActivity.this.handler.sendMessage(msg);
            }
        });
    }
}
