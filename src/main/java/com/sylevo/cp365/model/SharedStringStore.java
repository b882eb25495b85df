/*
 * Each construction overwrites one static value shared by all instances.
 */
package com.sylevo.cp365.model;

public class SharedStringStore {

    public static String sharedValue;

    public SharedStringStore(String value) {
        this.sharedValue = value;
    }
}
