/*
 * Wraps one text string given at construction, read through getText.
 */
package com.sylevo.cp365.model;

public class MessageItem {

    private String text;

    public MessageItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
