/*
 * Holds a label string set once in the constructor, read through getLabel.
 */
package com.sylevo.cp365.model;

public class LabelHolder {

    String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
