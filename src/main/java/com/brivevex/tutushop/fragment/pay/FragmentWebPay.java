/*
 * Shows a payment web page described by its arguments. onCreateView builds a full-size
 * PowerWebView, and onActivityCreated configures it and loads the URL by GET or POST. The toolbar
 * title comes from the arguments and can later be replaced by the page title through
 * setToolbarTitle. onMatchSuccess brings the main activity forward with the order id. Every back
 * press first posts an OrderStatusEvent for the order and then either leaves the page or walks
 * back through web history.
 */
package com.brivevex.tutushop.fragment.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.brivevex.tutushop.Utils.SchemeMatcher;
import com.brivevex.tutushop.model.eventbus.OrderStatusEvent;
import com.brivevex.tutushop.ui.ActivityMain;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.customeview.PowerWebView;

import io.rong.eventbus.EventBus;

import java.util.HashMap;

public class FragmentWebPay extends FragmentBase  implements SchemeMatcher.SchemeListener {



    private PowerWebView webView;
    private String url;
    private String title;
    /**
     * These defaults apply only when there are no arguments. getBoolean gives false for a missing
     * key, so needFollowTitle becomes false whenever arguments exist without need_follow_title.
     */
    private boolean needPost = false;
    private String postParams;
    private String orderId;
    boolean needFollowTitle = true;
    private boolean justFinishCurr = false;

    /**
     * getInt gives 0 when pay_method_id is absent.
     */
    private int payMethodId = 0 ;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new PowerWebView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        webView.setLayoutParams(layoutParams);
        return webView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
    }

    private void initWebView(){

        // JavaScript is enabled and the page is fitted to the view width with zoom controls.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        // Both listeners receive this fragment; the URL is loaded only after they are installed.
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setOnLoadListener(new PayWebTitleListener(this));
        loadFromArguments();

    }

    /**
     * Ignored while hidden or for an empty title; otherwise it shows the title with a back button
     * and no right button.
     */
    final void setToolbarTitle(String javascriptTitle){
        if( isHidden() || TextUtils.isEmpty(javascriptTitle) ) return;

        if ( null == toolbarConfig) {
            toolbarConfig = new ToolbarConfig();
        }

        toolbarConfig.title = javascriptTitle;
        toolbarConfig.showBackButton = true;
        toolbarConfig.showRightButton = false;
        setToolbar();
    }

    private  void loadFromArguments(){
        if( null != getArguments() ){
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            needPost = getArguments().getBoolean("need_post");
            postParams = getArguments().getString("post_params");
            orderId = getArguments().getString("order_id");
            needFollowTitle = getArguments().getBoolean("need_follow_title");
            justFinishCurr = getArguments().getBoolean("just_finish_curr");
            payMethodId = getArguments().getInt("pay_method_id");
        }

        // With an empty URL nothing loads, but the title is still applied.
        if( !TextUtils.isEmpty(url) ){

            if( needPost ){

                if ( !TextUtils.isEmpty(postParams)) {
                    // The parameters are sent as bytes in the platform default charset; without
                    // parameters the POST has no body.
                    webView.postUrl(url, postParams.getBytes());
                }else{
                    webView.postUrl(url, null);
                }

            }else{
                webView.loadUrl(url);
            }
        }

        setToolbarTitle(title);
    }

    @Override
    public void onMatchSuccess(String rawUrl, String schemeName, HashMap<String, String> params) {
        // The intent always carries pay method -1 and a refresh flag, whatever payMethodId was,
        // and brings an existing main activity to the front.
        Intent intent = new Intent(hostActivity, ActivityMain.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("pay_method_id", -1);
        intent.putExtra("need_refresh_order_status", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onMatchFail(String rawUrl) {

    }

    /**
     * Created with this fragment as its listener when the fragment is constructed.
     */
    SchemeMatcher matchHelper = new SchemeMatcher(this);

    @Override
    public boolean onBackPressed() {

        // The event is posted on every back press, always with pay type -1.
        boolean result = true;
        OrderStatusEvent statusEvent = new OrderStatusEvent();
        statusEvent.setOrderId(orderId);
        statusEvent.setPayType(-1);
        EventBus.getDefault().post(statusEvent);

        // With justFinishCurr the base handler runs but true is returned regardless; otherwise web
        // history is walked before falling back to the base result.
        if( justFinishCurr ){
            super.onBackPressed();
        }else if( webView.canGoBack() ){
            webView.goBack();
        }else {
            result = super.onBackPressed();
        }

        return result;
    }
}
