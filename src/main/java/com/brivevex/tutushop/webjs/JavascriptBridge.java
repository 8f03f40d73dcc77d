/*
 * Object exposed to page script in a WebView. sendActivityId passes its arguments to
 * dispatchCallback, which calls back into the page and also starts a share of the same data.
 */
package com.brivevex.tutushop.webjs;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ShareManager;

public class JavascriptBridge {

    WebView webView = null;
    private final Context context;

    public JavascriptBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void sendActivityId(String orderRowNo, String callback) {
        dispatchCallback(callback, orderRowNo);
    }

    /**
     * 回调页面脚本，并分享数据
     */
    private void dispatchCallback(String callback, String data) {

        LogUtils.i("JavascriptInterface", "callback = " + callback + ", data = " + data);

        if (!TextUtils.isEmpty(callback)) {
            // The call is posted to the WebView instead of run directly, because
            // JavascriptInterface methods are invoked on a background thread and the WebView must
            // be used on its own thread.
            webView.post(new CallbackScriptTask(this, callback, data));
        }

        // Sharing does not depend on the callback, so a call with data but no callback name still
        // shares.
        if (!TextUtils.isEmpty(data))
            ShareManager.getInstance().startShare(data, 1, null);
    }

}
