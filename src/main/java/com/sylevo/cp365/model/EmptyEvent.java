/*
 * Has no fields; an instance carries meaning by its type alone.
 */
package com.sylevo.cp365.model;

public class EmptyEvent {

    public EmptyEvent() {
    }
}
