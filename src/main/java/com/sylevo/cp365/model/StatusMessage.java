/*
 * Pairs an int status with a message string, both set in the constructor and read back through
 * their getters.
 */
package com.sylevo.cp365.model;

public class StatusMessage {

    private int status;
    private String message;

    public StatusMessage(int status, String message) {
        this.status = status;
        this.message = message;
    }


    public int getStatus() {
        return status;
    }


    public String getMessage() {
        return message;
    }

}
