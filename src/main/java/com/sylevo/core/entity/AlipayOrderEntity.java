/*
 * Reads orderInfo from JSON content. Null or empty content gives null, and malformed JSON throws
 * to the caller.
 */
package com.sylevo.core.entity;

import com.google.gson.Gson;

/**
 * An Alipay order: the signed order string the Alipay SDK pays.
 */
public class AlipayOrderEntity {

    public String orderInfo;

    public static AlipayOrderEntity parse(String type, String content) {
        return new Gson().fromJson(content, AlipayOrderEntity.class);
    }
}
