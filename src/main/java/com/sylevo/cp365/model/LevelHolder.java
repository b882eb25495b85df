/*
 * Wraps one int level fixed at construction and returned by getLevel.
 */
package com.sylevo.cp365.model;

public class LevelHolder {

    int level;

    public LevelHolder(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
