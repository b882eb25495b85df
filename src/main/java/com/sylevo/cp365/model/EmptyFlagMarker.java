/*
 * Declares no state; only the type of an instance tells anything.
 */
package com.sylevo.cp365.model;

public class EmptyFlagMarker {


    public EmptyFlagMarker() {
    }
}
