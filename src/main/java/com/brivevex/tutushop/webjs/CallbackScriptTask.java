/*
 * Runnable that calls a named page script function by loading a javascript: URL into the bridge's
 * WebView. The payload is spliced in unquoted, so it must already be a valid script expression.
 */
package com.brivevex.tutushop.webjs;

class CallbackScriptTask implements Runnable {

    final JavascriptBridge bridge;
    final String callbackName;
    final String payload;

    CallbackScriptTask(JavascriptBridge jBridge, String callback, String data) {
        bridge = jBridge;
        callbackName = callback;
        payload = data;
    }

    @Override
    public void run() {
        bridge.webView.loadUrl("javascript:" + callbackName + "(" + payload + ")");
    }
}
