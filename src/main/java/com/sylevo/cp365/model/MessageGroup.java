/*
 * Pairs a title with an ArrayList of item strings; getItems returns the stored list itself, so
 * edits through it change this group.
 */
package com.sylevo.cp365.model;

import java.util.ArrayList;

public class MessageGroup {

    String title;
    ArrayList<String> items;

    public MessageGroup(String title, ArrayList<String> items) {
        this.title = title;
        this.items = items;
    }


    public ArrayList<String> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
