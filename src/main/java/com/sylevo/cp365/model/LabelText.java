/*
 * Exposes a private text field through getText; the field starts as null.
 */
package com.sylevo.cp365.model;

public class LabelText {

    private String text;


    public String getText() {
        return text;
    }
}
