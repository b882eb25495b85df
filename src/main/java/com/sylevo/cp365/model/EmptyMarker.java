/*
 * Holds nothing; its single constructor creates an instance with no data.
 */
package com.sylevo.cp365.model;

public class EmptyMarker {

    public EmptyMarker() {
    }
}
