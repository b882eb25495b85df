/*
 * Carries no values; an instance is distinguished only by its class.
 */
package com.sylevo.cp365.model;

public class EmptyPayload {

    public EmptyPayload() {
    }
}
