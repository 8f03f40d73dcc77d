/*
 * Volley request that builds its address from the server domain, the relative url, path segments
 * and query fields, and sends either raw body text or form fields. The decoded reply goes to
 * ApiDataParser keyed by the relative url. Callers set the optional parts through the setters
 * before queuing, because getUrl, getParams and getBody read them when Volley sends. Success and
 * failure both go to one RequestCallback, with failures turned into negative codes or the HTTP
 * status.
 */
package com.brivevex.tutushop.network;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RedirectError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.model.response.ResObj;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * VolleyHttpRequester 的请求：地址为 服务器域名 + url (+ "/路径参数"...) (+ "?ReqObj的字段")，
 * POST 为表单参数或 body。返回的数据由 ApiDataParser 按 url 解析，回调时传回原始的 url。
 */
public class ReqObjRequest extends Request<ResObj> {
    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    /**
     * Relative url without the domain; it selects the parser and is what the callback receives.
     */
    private final String url;
    private final BaseRequestHandler.RequestCallback callback;
    private String[] getParams;
    private ReqObj getReqObj;
    private HashMap<String, String> postParams;
    private String body;
    private String contentType;
    private Map<String, String> headers = new HashMap<String, String>();

    public ReqObjRequest(int method, String url, BaseRequestHandler.RequestCallback callback) {
        // No error listener is passed because deliverError reports failures through the callback
        // instead.
        super(method, ServerEnvironment.sharedInstance().currServDomainName() + url, null);
        this.url = url;
        this.callback = callback;
    }

    public void addHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void setGetParams(String[] getParams) {
        this.getParams = getParams;
    }

    public void setGetReqObj(ReqObj getReqObj) {
        this.getReqObj = getReqObj;
    }

    public void setPostParams(HashMap<String, String> postParams) {
        this.postParams = postParams;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getUrl() {
        // Example: with base domain + "/goods", path params {"12", "detail"} and a ReqObj whose
        // only field is page = 2, the result is domain + "/goods/12/detail?page=2".
        String fullUrl = super.getUrl();
        if (getParams != null) {
            for (String p : getParams) {
                fullUrl += "/" + p;
            }
        }
        if (getReqObj != null) {
            // The ReqObj is round-tripped through JSON to get its fields as a map; pairs follow
            // the map's iteration order, the first joined with ? and the rest with &, and each
            // value is URI-encoded.
            Map<?, ?> fields = JSON.parseObject(JSON.toJSONString(getReqObj), HashMap.class);
            for (Map.Entry<?, ?> e : fields.entrySet()) {
                fullUrl += (fullUrl.contains("?") ? "&" : "?") + e.getKey() + "=" + Uri.encode(String.valueOf(e.getValue()));
            }
        }
        return fullUrl;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (postParams == null) {
            return null;
        }
        // ReqObj 经 JSON 转成的 map 中可能有非 String 的值
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) postParams).entrySet()) {
            params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return params;
    }

    @Override
    public String getBodyContentType() {
        return contentType != null ? contentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A set body takes precedence over the form fields that Volley's default getBody encodes
        // from getParams; if UTF-8 is unsupported no body is sent.
        if (body != null) {
            try {
                return body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return super.getBody();
    }

    @Override
    protected Response<ResObj> parseNetworkResponse(NetworkResponse response) {
        String data;
        try {
            // Decodes with the charset named in the response headers, falling back to the platform
            // default when that charset is unsupported.
            data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            data = new String(response.data);
        }
        return Response.success(ApiDataParser.parse(url, data), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(ResObj response) {
        if (callback != null) {
            callback.onRequestSuccess(url, response, false);
        }
    }

    /**
     * 与 RequestErrorListener 相同的错误码
     */
    @Override
    public void deliverError(VolleyError error) {
        if (callback == null) {
            return;
        }
        // -7 stays as the code for any error not matched below, including a ServerError that
        // carries no reply.
        int code = -7;
        // A ServerError with a reply reports its HTTP status as the code and the reply's msg
        // field, or a null message if the body does not parse as a ResObj.
        if (error instanceof ServerError && error.networkResponse != null) {
            String msg = null;
            try {
                msg = JSONObject.parseObject(new String(error.networkResponse.data), ResObj.class).getMsg();
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onRequestError(url, error.networkResponse.statusCode, msg);
            return;
        }
        // NoConnectionError is tested before NetworkError because in Volley it is a subclass of
        // it; any other network failure gives -4.
        if (error instanceof NoConnectionError) {
            code = -1;
        } else if (error instanceof NetworkError) {
            code = -4;
        }
        if (error instanceof AuthFailureError) {
            code = -5;
        }
        if (error instanceof TimeoutError) {
            code = -2;
        }
        if (error instanceof RedirectError) {
            code = -6;
        }
        callback.onRequestError(url, code, error.getMessage());
    }
}
