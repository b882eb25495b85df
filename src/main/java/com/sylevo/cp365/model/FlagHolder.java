/*
 * Stores one boolean flag given at construction, in a private field.
 */
package com.sylevo.cp365.model;

public class FlagHolder {

    private boolean flag;


    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
