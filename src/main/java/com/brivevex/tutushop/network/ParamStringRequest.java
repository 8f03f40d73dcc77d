/*
 * Volley StringRequest that carries form params and headers set by the caller, and keys its cache
 * entry by user. With a stored user_id above 0 the key is the id, a slash, then the url (user 42
 * gives "42/" followed by the url), so cached responses are kept apart per user. Otherwise
 * Volley's default key is used.
 */
package com.brivevex.tutushop.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brivevex.tutushop.Utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamStringRequest extends StringRequest {

    public ParamStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public ParamStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    private HashMap<String, String> params;

    @Override
    public String getCacheKey() {
        long uid = PreferenceUtils.getLong("user_id");
        // A missing or zero user_id falls back to the default key, so requests made while logged
        // out share one cache entry per url.
        if (uid > 0) {
            return uid + "/" + getUrl();
        } else {
            return super.getCacheKey();
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns whatever setParams stored, or null when it was never called.
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    private Map<String, String> headers;

    public void addHeaders(String key, String value) {
        // The map is created lazily on the first header, and a repeated key replaces the earlier
        // value.
        if (headers == null)
            headers = new HashMap<String, String>();
        headers.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Creates an empty map on demand so getHeaders never hands Volley a null map.
        if (headers == null)
            headers = new HashMap<String, String>();
        return headers;
    }

}
