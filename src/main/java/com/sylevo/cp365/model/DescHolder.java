/*
 * Wraps a description string fixed at construction, read through getDesc.
 */
package com.sylevo.cp365.model;

public class DescHolder {

    private String desc;

    public DescHolder(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
