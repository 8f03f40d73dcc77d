/*
 * Turns a Volley failure into a call to the owner's RequestCallback.onRequestError, passing the
 * request path. A ServerError reports the HTTP status and the msg parsed from the JSON error body.
 * Other errors are mapped by type to a negative code and report the error's own message. Nothing
 * is reported once the owner's callback has been cleared.
 */
package com.brivevex.tutushop.network;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.RedirectError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;

class VolleyErrorListener implements Response.ErrorListener {
    final VolleyHttpRequester owner;
    final String path;

    VolleyErrorListener(VolleyHttpRequester owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.callback != null) {
            // -7 is the code that remains when none of the type checks below match.
            int code = -7;
            if (error instanceof ServerError) {
                int statusCode = error.networkResponse.statusCode;
                String errContent = new String(error.networkResponse.data);
                // If the body cannot be parsed into a ResObj, or parsing yields null, the
                // exception is printed and sent to CrashReporter, and the status is still reported
                // with a null message.
                try {
                    ResObj r = JSONObject.parseObject(errContent, ResObj.class);
                    owner.callback.onRequestError(path, statusCode, r.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.postCatchedException(e);
                    owner.callback.onRequestError(path, statusCode, null);
                }
            } else {
                // Each later instanceof check overrides the earlier result, so the order of these
                // lines decides the final code. A NoConnectionError is also a NetworkError and
                // keeps -1.
                code = (error instanceof NoConnectionError) ? -1 : code;
                code = (error instanceof NetworkError && !(error instanceof NoConnectionError)) ? -4 : code;
                code = (error instanceof AuthFailureError) ? -5 : code;
                // Example: a TimeoutError enters these lines with -7, matches only this check and
                // leaves with -2.
                code = (error instanceof TimeoutError) ? -2 : code;
                code = (error instanceof RedirectError) ? -6 : code;
                owner.callback.onRequestError(path, code, error.getMessage());
            }
        }
    }
}
