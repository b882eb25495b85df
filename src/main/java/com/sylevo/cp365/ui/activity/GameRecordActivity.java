/*
 * Holds the record screen's tab indexes: football is 0, basketball is 1.
 */
package com.sylevo.cp365.ui.activity;

/**
 * The user's guessing records, opened on the tab its "index" extra names.
 */
public class GameRecordActivity extends PlainScreenActivity {

    public static final int INDEX_FOOTBALL = 0;
    public static final int INDEX_BASKETBALL = 1;
}
