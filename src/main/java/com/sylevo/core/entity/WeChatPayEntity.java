/*
 * Parsed by Gson, so the JSON keys must match the field names exactly. Null or empty content gives
 * null, and malformed JSON throws to the caller.
 */
package com.sylevo.core.entity;

import com.google.gson.Gson;

/**
 * A WeChat pay order as the server signs it for the WeChat SDK.
 */
public class WeChatPayEntity {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public static WeChatPayEntity parse(String type, String content) {
        return new Gson().fromJson(content, WeChatPayEntity.class);
    }
}
