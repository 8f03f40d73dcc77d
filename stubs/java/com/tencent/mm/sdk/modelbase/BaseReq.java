package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for WeChat's com.tencent.mm.sdk.modelbase.BaseReq, the base of requests sent to
 * WeChat.
 */
public abstract class BaseReq {
}
