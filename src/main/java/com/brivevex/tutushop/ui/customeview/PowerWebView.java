/*
 * WebView that installs its own WebChromeClient and forwards two of its events to an optional
 * OnWebViewListener, along with the current URL: a received page title, and progress reaching 100.
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView that reports the page's title and the end of loading to an OnWebViewListener.
 */
public class PowerWebView extends WebView {

    public interface OnWebViewListener {
        void onLoadFinished(PowerWebView view, String url);

        void onReceivedTitle(PowerWebView view, String title, String url);
    }

    private OnWebViewListener loadListener;

    public PowerWebView(Context context) {
        this(context, null);
    }

    public PowerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor; another setWebChromeClient call would replace it and stop both
        // callbacks.
        setWebChromeClient(new PowerChromeClient());
    }

    /**
     * May be set or replaced at any time; null stops the callbacks.
     */
    public void setOnLoadListener(OnWebViewListener listener) {
        this.loadListener = listener;
    }

    class PowerChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (loadListener != null) {
                loadListener.onReceivedTitle(PowerWebView.this, title, view.getUrl());
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Loading counts as finished at progress 100, the only value that calls
            // onLoadFinished.
            if (newProgress == 100 && loadListener != null) {
                loadListener.onLoadFinished(PowerWebView.this, view.getUrl());
            }
        }
    }
}
