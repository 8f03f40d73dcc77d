/*
 * Web view listener for the web pay fragment that copies each received page title into the
 * toolbar, but only while the fragment's needFollowTitle flag is set; load completion is ignored.
 */
package com.brivevex.tutushop.fragment.pay;

import com.brivevex.tutushop.ui.customeview.PowerWebView;

class PayWebTitleListener implements PowerWebView.OnWebViewListener {

    final FragmentWebPay fragmentWebPay;

    PayWebTitleListener(FragmentWebPay fragmentWebPay) {
        this.fragmentWebPay = fragmentWebPay;
    }

    @Override
    public void onLoadFinished(PowerWebView powerWebView, String str) {
    }

    @Override
    public void onReceivedTitle(PowerWebView powerWebView, String str, String str2) {
        if (this.fragmentWebPay.needFollowTitle) {
            this.fragmentWebPay.setToolbarTitle(str);
        }
    }
}
