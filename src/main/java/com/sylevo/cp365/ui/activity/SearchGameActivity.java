package com.sylevo.cp365.ui.activity;

/**
 * Searches the games.
 */
public class SearchGameActivity extends PlainScreenActivity {
}
