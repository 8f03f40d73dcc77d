/*
 * Models a server reply envelope of int code, message, untyped data and a Page, and defines the
 * code values for success and the two token failures.
 */
package com.brivevex.tutushop.model.response;

import com.brivevex.tutushop.model.Page;
import com.brivevex.tutushop.network.VolleyHttpRequester;

/**
 * 服务器返回的数据：{code, msg, data, page}
 */
public class ResObj {
    public static final int CODE_SUCCESS = 0;
    /**
     * 未登录或token无效 / token过期：ActivityBase 收到后退出登录
     */
    public static final int CODE_INVALID_TOKEN = (int) VolleyHttpRequester.CODE_NEED_LOGIN;
    /**
     * Like CODE_INVALID_TOKEN, this is cast from a VolleyHttpRequester constant to int so it can
     * be compared directly with code.
     */
    public static final int CODE_TOKEN_EXPIRED = (int) VolleyHttpRequester.CODE_AUTH_FAILED;

    /**
     * An int that defaults to 0, which equals CODE_SUCCESS, so a reply whose code was never set
     * reads as success.
     */
    private int code;
    private String msg;
    /**
     * Typed as Object, so readers must check or convert it to the shape each call returns.
     */
    private Object data;
    private Page page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

}
