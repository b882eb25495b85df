/*
 * Holds one int count, set by the constructor and never changed.
 */
package com.sylevo.cp365.model;

public class CounterHolder {

    private int count;

    public CounterHolder(int count) {
        this.count = count;
    }


    public int getCount() {
        return count;
    }
}
