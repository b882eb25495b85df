/*
 * Wraps one content string given at construction, returned by getContent.
 */
package com.sylevo.cp365.model;

public class ContentHolder {

    private String content;

    public ContentHolder(String content) {
        this.content = content;
    }


    public String getContent() {
        return content;
    }
}
