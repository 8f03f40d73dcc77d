/*
 * Builds Volley requests for the app's API and sends them through one process-wide RequestQueue,
 * created lazily from the application context. Every request built here gets a 30000 ms timeout
 * with no retries, caching turned on, a token header when auth is asked for and a token is stored,
 * and platform and version headers. The deprecated GET and POST build ParamStringRequests on the
 * current server domain, with listener objects that report through callback. The other methods
 * build ReqObjRequests that get callback directly and are tracked so that finish can cancel them;
 * the three lifecycle overrides each end in finish.
 */
package com.brivevex.tutushop.network;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.activity.ActivityBaseCompat;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.preference.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;

public class VolleyHttpRequester extends BaseRequestHandler {
    /**
     * Shared by all instances and created only by the first constructor call that finds it null.
     */
    private static RequestQueue requestQueue;
    public static long CODE_SUCCESS = 0;
    public static long CODE_AUTH_FAILED = 110002;
    public static long CODE_NEED_LOGIN = 110001;
    public static long CODE_DUPLICATE = 100027;

    /**
     * The no-argument constructor sets no callback, queue or pending list, so only the callback
     * constructor yields a usable requester.
     */
    private VolleyHttpRequester() {
    }

    /**
     * Package-private so the Volley listener classes can read it; they drop results once it is
     * null after finish or clear.
     */
    RequestCallback callback;
    /**
     * Holds only requests built by the ReqObjRequest methods. finish sets it to null, so those
     * methods must not be called after finish.
     */
    private ArrayList<ReqObjRequest> pendingRequests;

    public VolleyHttpRequester(RequestCallback callback) {
        this.callback = callback;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(Application.sharedInstance().getApplicationContext());
        }
        pendingRequests = new ArrayList<ReqObjRequest>();
        // An activity or fragment base callback gets this requester as a delegate, which is how
        // its lifecycle can reach the destroy overrides below.
        if (callback instanceof ActivityBaseCompat) {
            ((ActivityBaseCompat) this.callback).addDelegate(this);
        }
        if (callback instanceof FragmentBaseCompat) {
            ((FragmentBaseCompat) this.callback).addDelegate(this);
        }
    }

    @Deprecated
    @Override
    public void GET(int type, String url, ReqObj req) {
        // Always throws a RuntimeException whose message points to the GET overload that takes a
        // needAuth flag.
        throw new RuntimeException("请使用[ GET(int type, final boolean needAuth, final String url, String... params) ] 代替");
    }

    @Deprecated
    @Override
    public void POST(int type, String url, ReqObj req) {

        String serverUrl = ServerEnvironment.sharedInstance().currServDomainName();
        final String methodUrl = url;
        // The domain string and the method url are simply concatenated, so any slash between them
        // must already be on one of them.
        final String fullUrl = serverUrl + methodUrl;

        ParamStringRequest request = new ParamStringRequest(Request.Method.POST, fullUrl, new VolleySuccessListener(this, fullUrl, methodUrl), new VolleyErrorListener(this, methodUrl));
        request.setShouldCache(true);
        // 30000 ms timeout, 0 retries, default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The token header is added only when req asks for auth and a non-empty token is stored;
        // otherwise the request goes out without it.
        if (req.needAuth()) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        // Platform, version name, version code and SDK level headers are added after the token.
        addCommonHeaders(request);

        // req is serialized to JSON and read back as a map, so its JSON field names become the
        // form parameter names.
        request.setParams(
                JSON.parseObject(JSON.toJSONString(req), HashMap.class)
        );
        requestQueue.add(request);
    }

    @Deprecated
    public void GET(int type, boolean needAuth, final String url, String... path) {
        final String methodUrl;
        // Example: url "goods" with path {"3", "list"} gives methodUrl "goods/3/list"; a null or
        // empty path leaves the url unchanged.
        if (path != null && path.length > 0) {
            String _url = url;
            for (int i = 0; i < path.length; i++)
                _url += "/" + path[i];
            methodUrl = _url;
        } else {
            methodUrl = url;
        }
        String serverUrl = ServerEnvironment.sharedInstance().currServDomainName();
        final String fullUrl = serverUrl + methodUrl;

        // the listeners report the bare url, without the appended path parts
        ParamStringRequest request = new ParamStringRequest(Request.Method.GET, fullUrl, new VolleyLoggingSuccessListener(this, fullUrl, url), new RequestErrorListener(this, url));
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (needAuth) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        addCommonHeaders(request);

        requestQueue.add(request);
    }

    public void GET(@NonNull String url, @NonNull ReqObj getParams) {
        // Unlike the deprecated methods, url is passed as given and callback goes to the request
        // itself instead of to listener objects.
        ReqObjRequest request = new ReqObjRequest(Request.Method.GET, url, callback);
        request.setShouldCache(true);
        request.setGetReqObj(getParams);
        if (getParams.needAuth()) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        // addCommonHeaders takes only a ParamStringRequest, so the ReqObjRequest methods set the
        // same four headers inline; keep both copies in step when a header changes.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.addHeaders("platform", "Android");
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
        requestQueue.add(request);
        // Tracked after queueing so that finish can cancel it.
        pendingRequests.add(request);
    }

    private void addCommonHeaders(ParamStringRequest request) {
        request.addHeaders("platform", "Android");
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
    }

    @Override
    public void GET(@NonNull String url, boolean needAuth, String... path) {
        ReqObjRequest request = new ReqObjRequest(Request.Method.GET, url, callback);
        // Path parts are handed to the request as GET params rather than joined onto the url, as
        // the deprecated GET does.
        request.setGetParams(path);
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (needAuth) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        request.addHeaders("platform", "Android");
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
        requestQueue.add(request);
        pendingRequests.add(request);
    }

    @Override
    public void POST(@NonNull String url, @NonNull ReqObj param) {
        ReqObjRequest request = new ReqObjRequest(Request.Method.POST, url, callback);
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (param.needAuth()) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        request.addHeaders("platform", "Android");
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
        // The same JSON round-trip as the deprecated POST: the field names of param become the
        // post parameter names.
        request.setPostParams(
                JSON.parseObject(JSON.toJSONString(param), HashMap.class)
        );
        requestQueue.add(request);
        pendingRequests.add(request);
    }

    public void POST(@NonNull String url, boolean needAuth, @Nullable HashMap<String, String> params) {
        ReqObjRequest request = new ReqObjRequest(Request.Method.POST, url, callback);
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (needAuth) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        request.addHeaders("platform", "Android");
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
        // A null map leaves the request with no post params set.
        if (params != null)
            request.setPostParams(params);
        requestQueue.add(request);
        pendingRequests.add(request);
    }

    public void BODY_POST(@NonNull String url, @NonNull ReqObj param) {
        ReqObjRequest request = new ReqObjRequest(Request.Method.POST, url, callback);
        // The JSON content type together with setBody sends param as a JSON body instead of as
        // form params.
        request.setContentType(ReqObjRequest.CONTENT_TYPE_JSON);
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (param.needAuth()) {
            String token = (String) PreferenceStore.sharedInstance().get("token");
            if (!TextUtils.isEmpty(token)) {
                request.addHeaders("token", token);
            }
        }
        request.addHeaders("platform", "Android");
        request.addHeaders("versionName", "" + PackageUtils.getVersionName());
        request.addHeaders("versionCode", "" + PackageUtils.getVersionCode());
        request.addHeaders("sdkVersion", "" + Build.VERSION.SDK_INT);
        request.setBody(JSONObject.toJSONString(param));
        requestQueue.add(request);
        pendingRequests.add(request);
    }

    @Deprecated
    public void clear() {
        // The callback is dropped first so that listener results still arriving are ignored. Then
        // every queued request matched by AcceptAllRequestFilter built with this requester is
        // cancelled.
        callback = null;
        requestQueue.cancelAll(new AcceptAllRequestFilter(this));
    }

    public void finish() {
        // The callback is cleared before cancelling, so late responses through the listener
        // classes are ignored. The list is set to null afterwards, which makes a second finish do
        // nothing.
        callback = null;
        if (pendingRequests != null) {
            for (ReqObjRequest l : pendingRequests) {
                l.cancel();
            }
            pendingRequests.clear();
            pendingRequests = null;
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Each lifecycle override ends in finish, so any one of them releases the callback and
        // cancels the tracked requests.
        finish();
    }

    @Override
    public void onFragmentDestroy() {
        super.onActivityDestroy();
        finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        finish();
    }
}
