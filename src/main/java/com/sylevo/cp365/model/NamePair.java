/*
 * Holds a name and an alias; both start null, and only getters exist.
 */
package com.sylevo.cp365.model;

public class NamePair {

    private String name;
    private String alias;

    public NamePair() {
    }


    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
