/*
 * Volley error callback that turns a failed request into a numeric code and a message. It passes
 * them, together with the request url, to the callback held by the owning VolleyHttpRequester.
 * Server errors use the HTTP status and the msg field of the response body; other errors get a
 * negative code chosen by error type.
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

/**
 * 请求异常的回调方法
 */
class RequestErrorListener implements Response.ErrorListener {
    final VolleyHttpRequester handler;
    final String url;

    RequestErrorListener(VolleyHttpRequester handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no callback set, the error is dropped.
        if (handler.callback != null) {
            // -7 stays only when the error is of a type that none of the checks below covers.
            int codeHttpIO = -7;

            if (error instanceof ServerError) {
                // A ServerError carries the response, so the reported code is the HTTP status, for
                // example 500.
                codeHttpIO = error.networkResponse.statusCode;
                // The body bytes are decoded with the platform default charset.
                String data = new String(error.networkResponse.data);
                try {
                    // If the body is not a ResObj, or parses to null so that getMsg throws, the
                    // catch still reports the status code, with a null message.
                    ResObj obj = JSONObject.parseObject(data, ResObj.class);
                    handler.callback.onRequestError(url, codeHttpIO, obj.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.postCatchedException(e);
                    handler.callback.onRequestError(url, codeHttpIO, null);        // 网络请求发生错误
                }

            } else {
                // 依次判断，后面匹配的类型覆盖前面的结果（NoConnectionError 也是 NetworkError，保留 -1）
                if (error instanceof NoConnectionError) {
                    codeHttpIO = -1;
                } else if (error instanceof NetworkError) {
                    codeHttpIO = -4;
                }
                if (error instanceof AuthFailureError) {//认证失败
                    codeHttpIO = -5;
                }
                if (error instanceof TimeoutError) {//请求超时
                    codeHttpIO = -2;
                }
                if (error instanceof RedirectError) {//重定向
                    codeHttpIO = -6;
                }
                handler.callback.onRequestError(url, codeHttpIO, error.getMessage());        // 网络请求发生错误
            }
        }
    }
}
