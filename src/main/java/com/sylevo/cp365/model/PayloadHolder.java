/*
 * Holds one public final payload string, fixed once the constructor runs.
 */
package com.sylevo.cp365.model;

public class PayloadHolder {

    public final String payload;


    public PayloadHolder(String payload) {
        this.payload = payload;
    }
}
