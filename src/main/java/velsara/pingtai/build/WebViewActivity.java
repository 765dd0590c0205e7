/*
 * Full-screen WebView activity: launch puts the url under DownloadActivity.URL, and onCreate reads
 * it back from the same key, so the two must agree.
 */
package velsara.pingtai.build;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "url" extra in a WebView.
 */
public class WebViewActivity extends Activity {

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(DownloadActivity.URL, url);
        activity.startActivity(intent);
    }

    public static void launchForyins(Activity activity, String url) {
        // Same screen, same extra.
        launch(activity, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code and set as the whole content view, with no layout file.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(DownloadActivity.URL));
    }
}
