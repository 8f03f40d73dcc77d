/*
 * Test activity that opens a server-hosted H5 page in a WebView with JavaScript on, caching off
 * and zoom enabled. Pages can call into the app through a JavascriptBridge exposed as jsInterface,
 * while TestWebChromeClient and TestWebViewClient handle browser events. The page is loaded only
 * when a login user with a non-empty token exists.
 */
package com.brivevex.tutushop.test;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ServerEnvironment;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentDiscovery;
import com.brivevex.tutushop.webjs.JavascriptBridge;

/**
 * 用来测试WebView 设置
 */
public class ActivityWebViewTest extends ActivityBase{
    /**
     * The %s placeholder receives the token ID, and the resulting path is appended to the current
     * server domain.
     */
    public static String h5Url="demo/h5/index.html?token=%s"; // 在服务器地址(ServerEnvironment)之下
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.activity_webview_layout_test);
        webView=(WebView)this.findViewById(R.id.webview);
        /**
         * 开启JavaScript脚本接口
         */
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 为WebView设置WebChrome监听
         */
        webView.setWebChromeClient(new TestWebChromeClient(this));
        /**
         * 为WebView设置WebViewClient，用来处理页面请求加载
         */
        webView.setWebViewClient(new TestWebViewClient(this));
        /**
         * 为WebView添加JavaScript 交互接口，通过jsInterface访问
         */
        webView.addJavascriptInterface(new JavascriptBridge(this, webView), "jsInterface");
        /**
         * 加载带有登录用户token的页面地址
         */
        if (FragmentBase.getLoginUser() != null && !StringUtils.isEmpty(FragmentBase.getLoginUser().getTokenID())) {
            // Example: a token of abc yields the domain followed by demo/h5/index.html?token=abc;
            // with no user or token, no page is loaded.
            webView.loadUrl(ServerEnvironment.sharedInstance().currServDomainName() + String.format(h5Url, ""+FragmentDiscovery.getLoginUser().getTokenID()));
        }
    }
}
