/*
 * Inflates the menu layout into a popup sized to its content and writes the bet-unit text into its
 * label. It forwards the record and help clicks to the opening page's listener, closing itself
 * first.
 */
package com.sylevo.cp365.customview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.v1.Chess.R;

/**
 * A page's "more" menu: the bet records, the help, and a label with the bet unit.
 */
public class MoreMenuPopup extends PopupWindow {

    public interface OnMenuClickListener {

        void onRecordClick(View v);

        void onHelpClick(View v);
    }

    private final TextView label;

    public MoreMenuPopup(Activity activity, final OnMenuClickListener listener, String unitLabel) {
        // The final true makes the popup focusable, so it takes key input such as Back while it is
        // shown.
        super(activity.getLayoutInflater().inflate(R.layout.popup_more_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        label = content.findViewById(R.id.more_menu_label);
        // setText later replaces the whole text and does not add this prefix and suffix.
        setText("单位：" + unitLabel + "倍");
        content.findViewById(R.id.more_menu_record).setOnClickListener(v -> {
            // The popup is dismissed before the callback, so the listener already sees it closed.
            // A null listener would throw on the first click.
            dismiss();
            listener.onRecordClick(v);
        });
        content.findViewById(R.id.more_menu_help).setOnClickListener(v -> {
            dismiss();
            listener.onHelpClick(v);
        });
    }

    public void setText(String text) {
        label.setText(text);
    }
}
