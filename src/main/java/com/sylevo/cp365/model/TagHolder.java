/*
 * Wraps one tag string fixed at construction, returned by getTag.
 */
package com.sylevo.cp365.model;

public class TagHolder {

    private String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
