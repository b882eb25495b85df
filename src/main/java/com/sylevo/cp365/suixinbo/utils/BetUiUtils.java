/*
 * Two static helpers for bet screens. One fills three text views with multiples of an amount. The
 * other builds and shows a plain Dialog from a layout, which must contain the title view and both
 * button ids, and reports which button was tapped.
 */
package com.sylevo.cp365.suixinbo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.v1.Chess.R;

/**
 * The bet bar's quick amounts and the two-choice dialogs after a bet.
 */
public class BetUiUtils {

    public interface OnChoiceListener {

        /** which: 1 for the first button, 2 for the second. */
        void onChoice(int which);
    }

    /**
     * The quick amounts are one, five and ten times a round of bets.
     */
    public static void updateBetAmounts(TextView one, TextView five, TextView ten, int amount) {
        // Example: an amount of 2 shows 2, 10 and 20.
        one.setText(String.valueOf(amount));
        five.setText(String.valueOf(amount * 5));
        ten.setText(String.valueOf(amount * 10));
    }

    /**
     * Shows a dialog of the layout, with the title, whose two buttons close it and tell the listener.
     */
    public static void showBetDialog(Activity activity, int layoutRes, String title, final OnChoiceListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(layoutRes);
        ((TextView) dialog.findViewById(R.id.bet_dialog_title)).setText(title);
        dialog.findViewById(R.id.bet_dialog_button1).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener always finds it
            // already closed.
            dialog.dismiss();
            listener.onChoice(1);
        });
        dialog.findViewById(R.id.bet_dialog_button2).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onChoice(2);
        });
        dialog.show();
    }
}
