/*
 * Stores two strings, first and second, set once at construction.
 */
package com.sylevo.cp365.model;

public class StringPair {

    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
