/*
 * Holds one int number, set in the constructor and read back unchanged.
 */
package com.sylevo.cp365.model;

public class NumberHolder {

    private int number;

    public NumberHolder(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
