/*
 * Form-style URL encoding by URLEncoder: a space becomes "+", and other unsafe characters become
 * %XX escapes of their UTF-8 bytes.
 */
package com.sylevo.cp365.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec {

    /** The text URL-encoded as UTF-8; null becomes "". */
    public String encode(String text) throws UnsupportedEncodingException {
        return text == null ? "" : URLEncoder.encode(text, "UTF-8");
    }
}
