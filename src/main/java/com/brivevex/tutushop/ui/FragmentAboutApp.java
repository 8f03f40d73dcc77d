/*
 * Shows the app name and version as a small HTML page in a WebView.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PackageUtils;

/**
 * 关于应用：网页显示应用名称和版本
 */
public class FragmentAboutApp extends FragmentBase {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new AboutWebViewClient(this));
        return webView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so webView already exists here.
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = getString(R.string.aboutApp);
        // Builds markup of the form <h3>name</h3><p>version</p> from resources and PackageUtils;
        // with a null base URL, relative links in it cannot resolve.
        webView.loadDataWithBaseURL(null, "<h3>" + getString(R.string.app_name) + "</h3><p>" + PackageUtils.getVersionName()
                + "</p>", "text/html", "UTF-8", null);
    }
}
