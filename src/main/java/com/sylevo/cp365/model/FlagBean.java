/*
 * Holds one public boolean, false by default, or set by the second constructor.
 */
package com.sylevo.cp365.model;

public class FlagBean {


    public boolean enabled;

    public FlagBean() {
    }

    public FlagBean(boolean enabled) {
        this.enabled = enabled;
    }
}
