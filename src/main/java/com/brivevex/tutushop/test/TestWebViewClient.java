/*
 * Loads every link the user follows in the same WebView that showed the page.
 */
package com.brivevex.tutushop.test;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接都在当前 WebView 中打开
 */
class TestWebViewClient extends WebViewClient {
    final ActivityWebViewTest activity;

    TestWebViewClient(ActivityWebViewTest activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that the load was handled here, so the URL is not
        // handed to another app.
        return true;
    }
}
