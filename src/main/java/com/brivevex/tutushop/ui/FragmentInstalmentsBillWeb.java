/*
 * Shows the instalment bill as an embedded web page instead of a native list. onActivityCreated
 * finds the PowerWebView, applies its settings, then loads a payment page whose query carries the
 * stored user id. The settings are applied before the load so the first page already runs with
 * them. The toolbar's right menu opens the bill-detail fragment in R.id.container.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.ui.customeview.PowerWebView;

/**
 * Description :分期贷款，四、五月——内嵌网页
 */

public class FragmentInstalmentsBillWeb extends FragmentBase {
    private View rootView;
    private PowerWebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instanlmments_web, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView = (PowerWebView) rootView.findViewById(R.id.instanlmnets_webview);
        // Must come before loadPaymentPage so the first load uses these settings.
        configureWebSettings();
        loadPaymentPage();
    }

    private void loadPaymentPage() {
        // Reads the id that FragmentLogin stores under "user_id" and turns the long into text,
        // e.g. 42 becomes "42".
        String userId = "" + PreferenceUtils.getLong("user_id");
        if (!TextUtils.isEmpty(userId)) {
            // The id is appended directly to the query; coming from a long, it holds only digits
            // and a possible minus sign.
            webView.loadUrl("http://h5.shop.example/h5/payment/money.html?userid=" + userId);
        }
        // The listener is set after loadUrl and is given this fragment.
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // Enables JavaScript and lets scripts open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Wide viewport with overview mode lays the page out at its declared viewport width and
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom needs both built-in zoom controls and zoom support turned on.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbarRightMenu:
                FragmentInstanlmentsBillDetail fragmentInstanlmentsBillDetail = new FragmentInstanlmentsBillDetail();
                setFragmentNext(fragmentInstanlmentsBillDetail);
                // Uses the fixed R.id.container, whereas the list version adds into its own
                // container id.
                addFragment(R.id.container, fragmentInstanlmentsBillDetail);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (toolbarOptions != null && !isHidden()) {
            toolbarOptions.rightMenuText = "货款明细";
            setToolbar();
        }
    }

    @Override
    public void setToolbar() {
        if (!isHidden() && toolbarOptions != null) {
            toolbarOptions.title = "4-5月货款";
            toolbarOptions.showRightMenu = true;
            toolbarOptions.rightMenuIcon = 0;
        }
        super.setToolbar();
    }
}
