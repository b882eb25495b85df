/*
 * Holds a mutable int index that starts at -1 until setIndex is called.
 */
package com.sylevo.cp365.model;

public class IndexHolder {

    int index = -1;


    public IndexHolder() {
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
