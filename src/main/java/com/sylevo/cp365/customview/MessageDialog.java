/*
 * Builds an alert dialog that shows the given message with one positive button. The button only
 * dismisses the dialog and reports nothing back to the caller.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A message with an OK button.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> dismiss());
    }
}
