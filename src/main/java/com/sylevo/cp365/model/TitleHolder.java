/*
 * Exposes a private title through getTitle; the title starts as null.
 */
package com.sylevo.cp365.model;

public class TitleHolder {

    private String title;


    public String getTitle() {
        return title;
    }
}
