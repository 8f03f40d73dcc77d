/*
 * Volley success listener that logs the url and body, parses the body with ApiDataParser for the
 * given path, and passes the ResObj to the owner's callback with a false flag. Nothing is
 * delivered when the callback is null.
 */
package com.brivevex.tutushop.network;

import com.android.volley.Response;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.model.response.ResObj;

class VolleySuccessListener implements Response.Listener<String> {
    final String url;
    final String path;
    final VolleyHttpRequester owner;

    VolleySuccessListener(VolleyHttpRequester owner, final String url, final String path) {
        this.owner = owner;
        this.url = url;
        this.path = path;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(url + "<->" + response);
        ResObj resp = ApiDataParser.parse(path, response);
        if (owner.callback != null) {
            owner.callback.onRequestSuccess(path, resp, false);
        }
    }
}
