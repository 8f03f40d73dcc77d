/*
 * Abstract base for network request handlers. Subclasses supply GET and POST, keyed either by an
 * int request key plus a ReqObj or by a context code. The class also listens to activity and
 * fragment lifecycles, and every lifecycle hook here is empty, so a subclass overrides only the
 * steps it cares about. RequestCallback defines how results are reported back.
 */
package com.brivevex.tutushop.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivevex.tutushop.activity.delegate.ActivityLifecycleListener;
import com.brivevex.tutushop.fragment.lifecycle.FragmentLifecycleListener;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.model.response.ResObj;

/**
 * 封装的网络请求类
 */
public abstract class BaseRequestHandler implements ActivityLifecycleListener, FragmentLifecycleListener {

    public abstract void GET(int apiReqKey, String contextCode, ReqObj reqObj);

    /**
     * This variant takes a context code, a useAll flag and any number of item codes instead of a
     * request object.
     */
    public abstract void GET(String contextCode, boolean useAll, String... itemCodes);

    public abstract void POST(int apiReqKey, String contextCode, ReqObj reqObj);

    /**
     * This POST overload omits the int request key that the other overload takes.
     */
    public abstract void POST(String contextCode, ReqObj reqObj);

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFragmentDestroy() {
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onDetach() {

    }

    /**
     * On success it receives the URL, the parsed ResObj and a flag; on failure, the URL, an error
     * code and a description.
     */
    public interface RequestCallback {
        /**
         * 请求成功
         */
        void onRequestSuccess(String url, ResObj obj, boolean flag);

        /**
         * 请求失败
         */
        void onRequestError(String url, int errorCode, String des);
    }
}
