package com.talbevio.news.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbevio.news.R;
import com.talbevio.news.base.BaseActivity;

/**
 * Shows the page given in the extra "url" under a toolbar titled with the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        initToolbar(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // WebView runs no JavaScript by default; this turns it on for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Both extras come from the starting intent; the page loads once the views are set up.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
