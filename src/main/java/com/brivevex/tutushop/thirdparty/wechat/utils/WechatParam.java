/*
 * Serializable holder for WeChat parameters. The plain getters return the strings exactly as they
 * were set, while the getDecode* methods pass appid, mch_id or api_key through
 * ParamDecoder.decode. Each decode getter returns null, without calling the decoder, when its
 * field is null or empty. callback is stored and returned as is and has no decoded form.
 */
package com.brivevex.tutushop.thirdparty.wechat.utils;

import android.text.TextUtils;

import com.brivevex.tutushop.Utils.BitmapUtils.ParamDecoder;

import java.io.Serializable;

public class WechatParam implements Serializable {
    private String appid;
    private String mch_id;
    private String api_key;
    private String callback;

    public String getAppid() {
        return appid;
    }

    public String getDecodeAppid() {
        if(!TextUtils.isEmpty(appid)) {
            return ParamDecoder.decode(appid);
        }
        return null;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getDecodeMchId() {
        if(!TextUtils.isEmpty(mch_id)) {
            return ParamDecoder.decode(mch_id);
        }
        return null;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getDecodeApiKey() {
        if(!TextUtils.isEmpty(api_key)) {
            return ParamDecoder.decode(api_key);
        }
        return null;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    /**
     * Keeps Object's default identity-based text, so no field values appear when the object is
     * logged or concatenated.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
