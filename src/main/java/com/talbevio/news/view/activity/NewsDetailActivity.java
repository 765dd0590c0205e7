/*
 * Shows one news article in a WebView built at runtime, and keeps a bottom bar (comment box,
 * comment count, collect and like buttons) in step with the article currently on screen. initData
 * builds the first URL from the id and type in the launching Intent, and it asks the presenter for
 * the article details and, when the user is logged in, for the user's collect and like state. The
 * page calls the "newsDetail" JavaScript bridge when it moves to another article, which pushes a
 * bean onto beanHistory, and the back key pops that stack as the WebView goes back, so every bar
 * action and presenter result applies to getCurrentBean(). After each page load and after a login
 * event, the user id and network state are pushed into the page through javascript: URLs.
 */
package com.talbevio.news.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dashen.utils.JsonUtils;
import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.model.NewsCollectZanStatusBean;
import com.talbevio.news.common.network.model.NewsDetailBaseInfoBean;
import com.talbevio.news.common.network.model.NewsDetailNeedBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.common.utils.NetworkUtil;
import com.talbevio.news.mvp.NewsDetailContract;
import com.talbevio.news.view.ui.ShareView;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 文章详情
 */
public class NewsDetailActivity extends BaseActivity implements NewsDetailContract.View {

    @BindView(R.id.rl_toolbar)
    RelativeLayout newsHeadView;
    @BindView(R.id.video_head_view)
    RelativeLayout videoHeadView;
    @BindView(R.id.video_iv_back)
    ImageView ivVideoBack;
    @BindView(R.id.video_iv_right)
    ImageView ivVideoRight;
    /**
     * Not bound from the layout: initViews creates it and inserts it at index 0 of webViewLayout,
     * and onDestroy removes and destroys it.
     */
    WebView webView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Set in initData from the article type; its host decides which links stay inside the WebView.
     */
    private String newsUrl;
    /**
     * Bean for the article the activity was opened with; it is also the first entry of beanHistory
     * and the object that returnResult puts into the result Intent.
     */
    private NewsDetailNeedBean newsDetailBean;
    /**
     * Null until showUserStatus delivers a state or a collect or like first succeeds; while it is
     * null, the collect and like buttons treat the article as neither collected nor liked.
     */
    private NewsCollectZanStatusBean collectZanStatus;
    private InputMethodManager inputMethodManager;
    /**
     * Set by onReceivedError and by the page-title check; onProgressChanged reads it at 100
     * percent to choose between the error view and hiding the loading layout.
     */
    private boolean loadError;
    /**
     * Taken from the Intent and used once: the first onPageFinished clears it and scrolls to the
     * comments.
     */
    private boolean commentOnLoad;
    /**
     * Assigned only through setPresenter; it must be set before loadNewsStatus runs in initData.
     */
    private NewsDetailContract.Presenter presenter;
    /**
     * Created on the first showNewsDetail, so share clicks before the details arrive do nothing.
     */
    private ShareView shareView;
    /**
     * Callback for the full-screen view currently shown; onHideCustomView uses it to tell the
     * WebView that the view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Stack of article beans, where the last entry is the current article: the JS bridge pushes
     * onto it and the back key pops it, but the back key never pops the first entry.
     */
    private ArrayList<NewsDetailNeedBean> beanHistory;
    /**
     * Non-null while a page element is shown full screen; onShowCustomView uses it to refuse a
     * second full-screen view.
     */
    private View customView;
    @BindView(R.id.fl_web_view)
    FrameLayout webViewLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;

    @Override
    protected void initViews() {
        initLoadLayout();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The WebView is created with the activity as its context rather than inflated, so its
        // lifetime is handled entirely in this class.
        webView = new WebView(this);
        webViewLayout.addView(webView, 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach NewsDetailJsBridge.refreshData through the global object named
        // "newsDetail".
        webView.addJavascriptInterface(new NewsDetailJsBridge(), "newsDetail");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // No cache is used, so every load and reload fetches fresh article HTML and counts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop; on it and later versions, http resources
        // are blocked on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Must come after the WebView is created, because the listeners are attached to it.
        initListeners();
    }

    private void initLoadLayout() {
        loadLayout.showLoading();
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        // Retry reloads the page and re-requests the details for the current bean, not the first
        // article, so it also works after in-page navigation.
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLayout.showLoading();
                webView.reload();
                NewsDetailNeedBean bean = getCurrentBean();
                presenter.requestNewsDetail(bean.getId(), bean.getType());
            }
        });
    }

    //初始化监听
    private void initListeners() {
        ivVideoBack.setOnClickListener(this);
        ivVideoRight.setOnClickListener(this);
        // Touching the page hides the keyboard and drops focus from the comment box; returning
        // false still lets the WebView scroll and handle taps.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (etComment.hasFocus()) {
                    inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    etComment.clearFocus();
                }
                return false;
            }
        });
        // Focus controls the bar layout: while the comment box is focused, the count, collect and
        // like controls are hidden.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onCommentFocusChanged(true);
                } else {
                    onCommentFocusChanged(false);
                }
            }
        });
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //KEYCODE_ENTER 理解为几乎所有按键都会有状态改变，只是做了一个过滤因为我们值想要一下回车和确定的回调而已
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    if (app.isLoggedIn()) {
                        String comment = etComment.getText().toString().trim();
                        if (TextUtils.isEmpty(comment)) {
                            ToastUtils.show(NewsDetailActivity.this, getString(R.string.input_comment));
                            return false;
                        }
                        NewsDetailNeedBean bean = getCurrentBean();
                        presenter.sendComment(bean.getId(), bean.getTitle(), comment, bean.getType());
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    return true;
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Every navigation is handled here and true is always returned, so the WebView never
            // follows a link on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This fixed URL is the page's way to ask for login and is never loaded.
                if (TextUtils.equals("http://getuseridlogin/", url)) {
                    openActivity(LoginActivity.class);
                } else if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(newsUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    // 站外链接交给浏览器，不在带有JS接口和用户ID的页面里打开
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The flag is cleared before goComment, so later page loads, including in-site
                // navigation and the reload in onStop, do not scroll to the comments again.
                if (commentOnLoad) {
                    commentOnLoad = false;
                    goComment();
                }
                // Runs after every finished page, so pages reached by in-site links also receive
                // the user id and network state.
                sendUserIdToH5();
                notifyNetworkState();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //加载出错
                loadError = true;
                LogUtils.error(getClass().getSimpleName(), "-----errorcode---->" + errorCode + "/" + "description------->" + description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.error(getClass().getSimpleName(), "onReceivedTitle:title ------>" + title);

                // For example, a title of "404 Error" becomes "404 error", contains "error", and
                // marks the load failed; any later title without those words clears the flag
                // again.
                if (title.toLowerCase().contains("error") || title.contains("网页无法打开")) {
                    loadError = true;
                } else {
                    loadError = false;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final progress value acts: a failed load shows the error view with its
                // retry button, and otherwise the loading layout is hidden to reveal the page.
                if (newProgress >= 100) {
                    //网页加载完成
                    if (loadError) {
                        //如果加载失败
                        loadLayout.showError();
                        loadLayout.setVisibility(View.VISIBLE);
                        loadError = true;
                    } else {
                        loadLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one full-screen view is kept at a time; a second request is told at once
                // that it is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The element goes into rlGroup while rlContent is hidden, and the switch to
                // landscape leads onConfigurationChanged to make the window full screen.
                customView = view;
                rlGroup.addView(customView);
                customViewCallback = callback;
                rlContent.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // The content is shown again even when no custom view is held, and the rest is
                // skipped in that case so the stored callback is not called twice.
                rlContent.setVisibility(View.VISIBLE);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                rlGroup.removeView(customView);
                customViewCallback.onCustomViewHidden();
                customView = null;
                // Going back to portrait clears the full-screen window flag through
                // onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(getString(R.string.prompt))
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.text_confirm), null);
                // The key listener consumes every key, including back, so the dialog can only be
                // closed with its button.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color24));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color24));

                // The alert is confirmed as soon as the dialog is shown, so the script continues
                // without waiting for the user.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(getString(R.string.prompt))
                        .setMessage(message)
                        .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNeutralButton(getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                // Dismissing the dialog any other way also cancels the result, so the script
                // always receives an answer.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color24));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color24));

                // Returning true tells the WebView that the dialog owns the result; the script
                // waits until the confirm or cancel button calls result.
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      final JsPromptResult result) {

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(getString(R.string.prompt))
                        .setMessage(message);
                // The single-line field starts with the page's default value, and confirm returns
                // whatever text it holds then.
                final EditText input = new EditText(view.getContext());
                input.setSingleLine();
                input.setText(defaultValue);
                builder.setView(input)
                        .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm(input.getText().toString());
                            }
                        })
                        .setNeutralButton(getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color24));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color24));
                return true;
            }
        });
    }

    /**
     * A negative state is not sent; for example, state 1 becomes the call
     * "javascript:checkNetwork(1)" in the page.
     */
    private void notifyNetworkState() {
        int networkState = NetworkUtil.getNetworkState(this);
        //通知H5 当前网络状态
        if (networkState >= 0) {
            webView.loadUrl("javascript:checkNetwork(" + networkState + ")");
        }
    }

    /**
     * 当横竖屏切换时，改变Activity的fullScreen属性
     *
     * @param newConfig the new device configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape is requested by onShowCustomView, so the window goes full screen for landscape
        // video and back to normal in portrait.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; login results arrive in onEvent.
        EventBus.getDefault().register(this);
        // The launching Intent must carry extras with the news id and type, or getExtras returns
        // null here.
        Bundle extras = getIntent().getExtras();
        String newsId = extras.getString(AppConstants.newsIdKey);
        String newsType = extras.getString(AppConstants.newsTypeKey);
        newsDetailBean = new NewsDetailNeedBean();
        newsDetailBean.setId(newsId);
        newsDetailBean.setType(newsType);

        commentOnLoad = extras.getBoolean(AppConstants.goCommentsKey, false);
        // The history starts with the opening article, so getCurrentBean has an entry before any
        // page script runs.
        beanHistory = new ArrayList<>();
        beanHistory.add(newsDetailBean);
        //设置自定义的标题栏

        initToolbar("");
        rightImageView.setImageResource(R.drawable.news_title_share);
        rightImageView.setVisibility(View.VISIBLE);
        // Must run before loadNewsStatus, which uses the presenter.
        PresenterFactory.create(this);
        loadNewsStatus(newsId, newsType);
        // The type chooses the header and the endpoint: for example, "2" hides the news toolbar,
        // keeps the video header, and appends the id to the video path; "1" and "3" hide the video
        // header instead.
        if (TextUtils.equals(newsType, "1")) {
            //头条新闻
            videoHeadView.setVisibility(View.GONE);
            // The host comes from the "news.host" system property, with a fixed fallback when the
            // property is not set.
            newsUrl = System.getProperty("news.host", "https://api.newsportal.example") + ApiEndpoints.Endpoint.FOCUS_NEWS_URL + newsId;
        } else if (TextUtils.equals(newsType, "2")) {
            //视频新闻
            newsHeadView.setVisibility(View.GONE);
            newsUrl = System.getProperty("news.host", "https://api.newsportal.example") + ApiEndpoints.Endpoint.VIDEO_NEWS_URL + newsId;
        } else if (TextUtils.equals(newsType, "3")) {
            //期刊新闻
            videoHeadView.setVisibility(View.GONE);
            newsUrl = System.getProperty("news.host", "https://api.newsportal.example") + ApiEndpoints.Endpoint.JOURNAL_NEWS_URL + newsId;
        }
        loadNewsUrl();
        LogUtils.error("loadFirstUrl", newsUrl);
    }

    /**
     * Details are always requested, but the per-user collect and like state is requested only for
     * a logged-in user.
     */
    private void loadNewsStatus(String newsId, String newsType) {
        presenter.requestNewsDetail(newsId, newsType);
        if (app.isLoggedIn()) {
            presenter.loadUserStatus(newsId, newsType);
        }
    }

    private void loadNewsUrl() {
        webView.loadUrl(newsUrl);
    }

    //收到登陆成功的消息，再请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultCode resultCode) {
        // Only code 101 is acted on: the bar state is re-read for the current article and the page
        // gets the user id.
        if (resultCode.getCode() == 101) {
            //如果登陆成功，那么设置文章的已收藏和已点赞状态
            NewsDetailNeedBean bean = getCurrentBean();
            presenter.loadUserStatus(bean.getId(), bean.getType());
            sendUserIdToH5();
        }

    }

    /**
     * Nothing is sent when logged out; otherwise the page's getUserId function is called with the
     * id as an unquoted argument.
     */
    private void sendUserIdToH5() {
        LogUtils.error("sendH5UserId", "执行了");
        if (app.isLoggedIn()) {
            webView.loadUrl("javascript:getUserId(" + ApiEndpoints.userId + ")");
        }
    }

    @Override
    public void onClick(View v) {
        // Both back icons close the screen, and both share icons open the share view once
        // showNewsDetail has created it.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.video_iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (shareView != null) {
                    shareView.show();
                }
                break;
            case R.id.video_iv_right:
                if (shareView != null) {
                    shareView.show();
                }
                break;
        }
    }

    /**
     * webview 回退网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each WebView back step also pops beanHistory: for example, [A, B] becomes [A], and a
        // further back step with WebView history left keeps [A]; with no WebView history, the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (webView.canGoBack()) {
                webView.goBack();
                // 没有调用JS接口的页面不在历史里，首篇文章始终保留
                if (beanHistory.size() > 1) {
                    beanHistory.remove(beanHistory.size() - 1);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The reload runs each time the activity stops, so returning to it shows a freshly loaded
        // page and onPageFinished pushes the user id and network state again.
        webView.reload();
    }

    /**
     * While typing, the count, collect and like controls give up their space; they come back when
     * focus leaves or a comment is sent.
     */
    public void onCommentFocusChanged(boolean focused) {
        if (focused) {
            tvComments.setVisibility(View.GONE);
            ivCollect.setVisibility(View.GONE);
            tvZan.setVisibility(View.GONE);
        } else {
            tvComments.setVisibility(View.VISIBLE);
            ivCollect.setVisibility(View.VISIBLE);
            tvZan.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.tv_comments)
    void goComment() {
        webView.loadUrl("javascript:scrollTocomment()");
    }

    @OnClick(R.id.iv_collect)
    void collectNews() {
        if (app.isLoggedIn()) {
            NewsDetailNeedBean bean = getCurrentBean();
            // The cached state picks between removing and adding the collect; a null state counts
            // as not collected, so the first tap always collects.
            if (collectZanStatus != null && collectZanStatus.isCollect()) {
                presenter.cancelCollect(0, bean.getId(), bean.getType());
            } else {
                presenter.collectVideo(0, bean.getId(), bean.getTitle(), bean.getSmall_img(), bean.getType());
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.tv_zan)
    void zanNews() {
        if (app.isLoggedIn()) {
            // A like is only ever added: an article already liked just shows a toast.
            if (collectZanStatus != null && collectZanStatus.isZan()) {
                ToastUtils.show(this, getString(R.string.already_zan));
            } else {
                NewsDetailNeedBean bean = getCurrentBean();
                presenter.likeVideo(0, bean.getId(), bean.getType());
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 取得当前History中的对象
     */
    private NewsDetailNeedBean getCurrentBean() {
        return beanHistory.get(beanHistory.size() - 1);
    }


    @Override
    protected void onDestroy() {
        // Teardown order: the WebView is taken out of the layout and its clients are cleared
        // before it is stopped and destroyed, so no callback reaches the activity afterwards.
        super.onDestroy();
        // beanHistory is set to null here, so no history access can follow the destroy.
        beanHistory.clear();
        beanHistory = null;
        presenter.detach();
        EventBus.getDefault().unregister(this);
        webViewLayout.removeAllViews();
        webView.setOnTouchListener(null);
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.destroy();

        inputMethodManager = null;
        newsDetailBean = null;
        if (shareView != null) {
            shareView.destroy();
            shareView = null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onSubmitDone() {
        ToastUtils.show(this, getString(R.string.comment_success));
        etComment.setText("");
        onCommentFocusChanged(false);
        try {
            NewsDetailNeedBean bean = getCurrentBean();
            String commentNum = String.valueOf(Integer.parseInt(bean.getComment_num()) + 1);
            tvComments.setText(commentNum);
            bean.setComment_num(commentNum);
            returnResult(false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the launching Intent as the result with code 102, carrying the opening article's bean
     * and whether a collect was just removed.
     */
    private void returnResult(boolean isDelCollect) {
        Intent intent = getIntent();
        intent.putExtra("newsInfo", newsDetailBean);
        intent.putExtra("isDelCollect", isDelCollect);
        setResult(102, intent);
    }

    @Override
    public void showError(Throwable e, String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showRelatedError(Throwable e, String msg) {
    }

    @Override
    public void showNewsDetail(NewsDetailBaseInfoBean newsDetailBaseInfoBean) {

        List<String> small_img = newsDetailBaseInfoBean.getSmall_img();
        NewsDetailNeedBean bean = getCurrentBean();
        if (TextUtils.equals(bean.getId(), newsDetailBaseInfoBean.getId())) {
            bean.setZan_num(newsDetailBaseInfoBean.getZan_num());
            bean.setComment_num(newsDetailBaseInfoBean.getComment_num());
            bean.setTitle(newsDetailBaseInfoBean.getTitle());
            // Only the first thumbnail is kept, and an empty or null list leaves the bean's image
            // unchanged.
            if (small_img != null && !small_img.isEmpty()) {
                bean.setSmall_img(small_img.get(0));
            }
        }
        if (shareView == null) {
            shareView = new ShareView(this);
        }
        // The share link is the URL currently shown in the WebView plus a fixed suffix, so it
        // follows in-page navigation.
        shareView.setShareContent(bean.getSmall_img(), webView.getUrl() + AppConstants.urlViewSuffix,
                bean.getTitle(), bean.getTitle());
        tvComments.setText(bean.getComment_num());
        tvZan.setText(bean.getZan_num());
    }

    @Override
    public void onCollectResult(int position, String objId, int resultCode, String message) {

        // Either 200 or 409 is treated as success; the state object is created for the current
        // article when none exists and is saved with collect set.
        if (resultCode == 200 || resultCode == 409) {
            ToastUtils.show(this, getString(R.string.colletct_success));
            ivCollect.setSelected(true);
            NewsDetailNeedBean bean = getCurrentBean();
            if (collectZanStatus == null) {
                collectZanStatus = new NewsCollectZanStatusBean();
                collectZanStatus.setType(bean.getType());
                collectZanStatus.setNewsId(bean.getId());
                collectZanStatus.setUserId(ApiEndpoints.userId);
            }
            collectZanStatus.setCollect(true);
            collectZanStatus.save();
            bean.setCollect(true);
            returnResult(false);
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void onCancelCollectSuccess(int position, String objId) {
        ivCollect.setSelected(false);
        collectZanStatus.setCollect(false);
        collectZanStatus.save();

        NewsDetailNeedBean bean = getCurrentBean();
        bean.setCollect(false);
        returnResult(true);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onLikeResult(int position, String objId, int resultCode, String message) {
        // Either 200 or 409 is treated as success; the count goes up by one, for example from "7"
        // to "8", and the saved like state is written even if the count is not numeric.
        if (resultCode == 200 || resultCode == 409) {
            ToastUtils.show(this, getString(R.string.zan_success));
            tvZan.setSelected(true);
            NewsDetailNeedBean bean = getCurrentBean();
            try {
                String zanNum = String.valueOf(Integer.parseInt(bean.getZan_num()) + 1);
                tvZan.setText(zanNum);
                bean.setZan_num(zanNum);
                bean.setZan(true);
                returnResult(false);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A missing state object is built for the current article and user before the like
            // flag is saved.
            if (collectZanStatus == null) {
                collectZanStatus = new NewsCollectZanStatusBean();
                collectZanStatus.setType(bean.getType());
                collectZanStatus.setNewsId(bean.getId());
                collectZanStatus.setUserId(ApiEndpoints.userId);
            }
            collectZanStatus.setZan(true);
            collectZanStatus.save();
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void showUserStatus(NewsCollectZanStatusBean bean) {
        // A null state is ignored, and the previous collect and like selection stays.
        if (bean != null) {
            collectZanStatus = bean;
            tvZan.setSelected(bean.isZan());
            ivCollect.setSelected(bean.isCollect());
        }
    }

    @Override
    public void setPresenter(NewsDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetStateChanged(int netWorkState) {
        super.onNetStateChanged(netWorkState);
        notifyNetworkState();
    }

    /**
     * Page scripts call this through the "newsDetail" name when they move to another article.
     */
    public class NewsDetailJsBridge {

        @JavascriptInterface
        public void refreshData(final String data) {
            // JS接口在WebView自己的线程上调用，历史和界面只在主线程上改
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page's JSON becomes the new current article: it is pushed onto the
                    // history, and its details and user state are requested so the bar follows the
                    // page.
                    NewsDetailNeedBean bean = JsonUtils.fromJson(data, NewsDetailNeedBean.class);
                    beanHistory.add(bean);

                    LogUtils.error("refreshData", data);
                    loadNewsStatus(bean.getId(), bean.getType());
                }
            });
        }
    }
}
