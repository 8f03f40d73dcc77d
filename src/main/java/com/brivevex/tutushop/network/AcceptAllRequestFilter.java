/*
 * Volley request filter whose apply returns true for every request, so a queue operation given
 * this filter selects all queued requests.
 */
package com.brivevex.tutushop.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 请求过滤器，接受所有请求
 */
class AcceptAllRequestFilter implements RequestQueue.RequestFilter {
    final VolleyHttpRequester handler;

    AcceptAllRequestFilter(VolleyHttpRequester handler) {
        this.handler = handler;
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
