/*
 * start copies the URL from WebviewParams into an intent extra and launches this activity.
 * onCreate reads that extra back and loads it into a WebView that fills the screen.
 */
package com.dorroro.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one page in a WebView.
 */
public class WebviewActivity extends Activity {
    /**
     * The extra key that start writes and onCreate reads.
     */
    private static final String EXTRA_URL = "url";

    public static void start(Activity activity, WebviewParams params) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(EXTRA_URL, params.url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
