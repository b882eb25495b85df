/*
 * Holds only the server time from the server's glance data. parse never returns null; it falls
 * back to an object whose time is an empty string.
 */
package com.sylevo.caibo.db;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * A glance at the account, as the server answers it; it carries the server's time.
 */
public class NewAccountSkimInfo {

    @SerializedName("systemTime")
    public String mSystemTime = "";

    /**
     * The content of a "json" answer; an empty glance for anything else.
     */
    public static NewAccountSkimInfo parse(String type, String content) {
        try {
            // Gson returns null for null or empty content and ignores unknown keys. A missing
            // systemTime keeps the empty default. Malformed JSON throws, and the catch below
            // handles it.
            NewAccountSkimInfo info = "json".equals(type) ? new Gson().fromJson(content, NewAccountSkimInfo.class) : null;
            return info == null ? new NewAccountSkimInfo() : info;
        } catch (JsonParseException e) {
            return new NewAccountSkimInfo();
        }
    }
}
