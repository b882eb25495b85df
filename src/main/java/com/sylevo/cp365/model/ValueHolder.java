/*
 * Holds a value string set in the constructor, returned by getValue.
 */
package com.sylevo.cp365.model;

public class ValueHolder {

    String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
