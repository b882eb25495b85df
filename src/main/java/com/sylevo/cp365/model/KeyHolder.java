/*
 * Wraps one key string given at construction, returned by getKey.
 */
package com.sylevo.cp365.model;

public class KeyHolder {

    private String key;

    public KeyHolder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
