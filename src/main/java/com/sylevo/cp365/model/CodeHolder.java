/*
 * Wraps one int code, fixed in the constructor and read back.
 */
package com.sylevo.cp365.model;

public class CodeHolder {

    private int code;

    public CodeHolder(int code) {
        this.code = code;
    }


    public int getCode() {
        return code;
    }
}
