/*
 * Read-only holder filled from JSON. getData returns the list itself, which is null if the answer
 * omits it.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The style sheets of the match detail pages; code "0000" on success.
 */
public class CrazyState {

    private String code;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
