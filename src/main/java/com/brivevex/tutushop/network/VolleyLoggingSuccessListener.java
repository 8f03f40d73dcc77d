/*
 * Volley success listener that logs the url and raw body through both LogUtils and Logger, parses
 * the body with ApiDataParser for the path, and hands the result to the owner's callback unless it
 * has been cleared.
 */
package com.brivevex.tutushop.network;

import com.android.volley.Response;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.response.ResObj;
import com.orhanobut.logger.Logger;

class VolleyLoggingSuccessListener implements Response.Listener<String> {
    final String url;
    final String path;
    final VolleyHttpRequester owner;

    VolleyLoggingSuccessListener(VolleyHttpRequester owner, final String url, final String path) {
        this.owner = owner;
        this.url = url;
        this.path = path;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(url + "<->" + response);
        Logger.e(url + ">>>>>>>>>>>>>>>>>>>>>>>>>" + response);
        // Parsing runs even when callback is null, and the result is then thrown away.
        ResObj resp = ApiDataParser.parse(path, response);
        if (owner.callback != null) {
            owner.callback.onRequestSuccess(path, resp, false);
        }
    }
}
