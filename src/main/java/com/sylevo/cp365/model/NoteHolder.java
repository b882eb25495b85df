/*
 * Wraps one note string fixed at construction, returned by getNote.
 */
package com.sylevo.cp365.model;

public class NoteHolder {

    private String note;

    public NoteHolder(String note) {
        this.note = note;
    }


    public String getNote() {
        return note;
    }
}
