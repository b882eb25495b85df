/*
 * An empty marker type; receivers recognise it only by its class.
 */
package com.sylevo.cp365.model;

/**
 * Has no fields; posting it is the whole message.
 */
public class SwitchToGameEvent {

    public SwitchToGameEvent() {
    }
}
