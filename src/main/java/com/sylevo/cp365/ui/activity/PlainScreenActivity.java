/*
 * Lists the starting intent's extras as plain text.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * The plainest form of a screen the app only opens: its title (the manifest label) and the extras
 * it was started with.
 */
public class PlainScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder shown = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The TreeSet sorts the keys so the lines keep a fixed order; for example, extras
            // way=2 and userId=7 give "userId: 7" then "way: 2".
            for (String key : new TreeSet<>(extras.keySet())) {
                shown.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        TextView text = new TextView(this);
        text.setText(shown);
        // Content is set by view, not by layout id, so BaseActivity does no ButterKnife binding
        // for these screens.
        setContentView(text);
    }
}
