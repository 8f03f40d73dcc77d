/*
 * Loads the "default_url" extra into a WebView with JavaScript on and uses the "default_title"
 * extra as the toolbar title. Setting a plain WebViewClient keeps followed links inside this
 * WebView. A missing title shows as empty, and a missing url loads nothing.
 */
package com.brivevex.tutushop.activity.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivevex.tutushop.ui.ActivityBase;

/**
 * 内置浏览器：打开 "default_url"，标题为 "default_title"
 */
public class Browser extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        addContentView(webView);
        String title = getIntent().getStringExtra("default_title");
        setToolbarMiddleTitle(title == null ? "" : title);
        String url = getIntent().getStringExtra("default_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

}
