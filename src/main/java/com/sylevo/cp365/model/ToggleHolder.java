/*
 * Holds a boolean chosen at construction, reported by isEnabled.
 */
package com.sylevo.cp365.model;

public class ToggleHolder {

    boolean enabled;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
