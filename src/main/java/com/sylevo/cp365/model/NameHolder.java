/*
 * Holds a single name string, set by the constructor, returned by getName.
 */
package com.sylevo.cp365.model;

public class NameHolder {

    private String name;

    public NameHolder(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }
}
