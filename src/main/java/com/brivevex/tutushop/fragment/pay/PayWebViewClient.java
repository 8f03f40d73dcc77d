/*
 * WebView client for the web pay fragment that lets matchHelper claim URLs. A URL matching its
 * rule is not loaded, because shouldOverrideUrlLoading returns true, and it also skips the base
 * page-start handling. Other URLs go through the base client, and any SSL error cancels the load.
 */
package com.brivevex.tutushop.fragment.pay;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {

    final FragmentWebPay fragmentWebPay;

    PayWebViewClient(FragmentWebPay fragmentWebPay) {
        this.fragmentWebPay = fragmentWebPay;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (!this.fragmentWebPay.matchHelper.matchRule(str)) {
            super.onPageStarted(webView, str, bitmap);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (this.fragmentWebPay.matchHelper.matchRule(str)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // cancel() stops the load, so a page with any certificate error is not shown.
        sslErrorHandler.cancel();
    }
}
