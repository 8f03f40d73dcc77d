/*
 * Copies each page title the WebView reports into the hosting activity's toolbar middle title, so
 * the title changes as the user moves between pages.
 */
package com.brivevex.tutushop.test;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用网页标题作为页面标题
 */
class TestWebChromeClient extends WebChromeClient {
    final ActivityWebViewTest activity;

    TestWebChromeClient(ActivityWebViewTest activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setToolbarMiddleTitle(title);
    }
}
