/*
 * Pairs an int code with a message text, both fixed at construction; getCode reads the code.
 */
package com.sylevo.cp365.model;

public class CodeMessage {

    private int code;

    private String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public int getCode() {
        return code;
    }
}
