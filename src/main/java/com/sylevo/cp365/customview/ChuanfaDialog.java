/*
 * Builds the pass-type list from the number of picked matches and shows it as a multi-choice
 * dialog with the earlier choice already checked. On confirm it returns the checked options, in
 * list order, to the listener. The options and the earlier choice travel in the arguments Bundle,
 * so the dialog must be created through newInstance. matchesOf turns a pass type back into the
 * number of matches each bet covers.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

/**
 * The pass-type (串法) picker: 单关, and k串1 for parlays of k of the picked matches (at most 8).
 * The choice goes to the listener the parent fragment or the activity is.
 */
public class ChuanfaDialog extends DialogFragment {

    /**
     * Receives the pass types picked in the dialog.
     */
    public interface OnChuanfaListener {

        void onChuanfaSelected(ArrayList<String> chuanfaList);

        default void onChuanfaCancel() {
        }
    }

    private static final int MAX_PARLAY = 8;

    /** The pass types open to a number of picked matches. */
    public static ArrayList<String> options(int matchCount) {
        // With 0 matches the list is empty. 3 matches give 单关, 2串1 and 3串1, and 10 matches stop at
        // 8串1 because of MAX_PARLAY.
        ArrayList<String> options = new ArrayList<>();
        if (matchCount > 0) {
            options.add("单关");
        }
        for (int k = 2; k <= Math.min(matchCount, MAX_PARLAY); k++) {
            options.add(k + "串1");
        }
        return options;
    }

    /** How many matches each bet of a pass type covers. */
    public static int matchesOf(String chuanfa) {
        // For "4串1" this returns the digits before 串, which is 4. Any other text must have an
        // integer before 串, or indexOf's -1 or parseInt throws.
        return "单关".equals(chuanfa) ? 1 : Integer.parseInt(chuanfa.substring(0, chuanfa.indexOf('串')));
    }

    public static ChuanfaDialog newInstance(ArrayList<String> options, ArrayList<String> chosen) {
        ChuanfaDialog dialog = new ChuanfaDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("options", options);
        args.putStringArrayList("chosen", chosen);
        dialog.setArguments(args);
        return dialog;
    }

    public static ChuanfaDialog newInstance(int matchCount, ArrayList<String> chosen) {
        return newInstance(options(matchCount), chosen);
    }

    private OnChuanfaListener listener() {
        // The parent fragment wins when it implements the interface; otherwise the activity must
        // implement it, or the cast throws.
        return getParentFragment() instanceof OnChuanfaListener ? (OnChuanfaListener) getParentFragment()
                : (OnChuanfaListener) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> options = getArguments().getStringArrayList("options");
        ArrayList<String> chosen = getArguments().getStringArrayList("chosen");
        // Starts from the earlier choice, where a null choice checks nothing. The item callback
        // updates the array in place, so the confirm handler sees the latest ticks.
        final boolean[] checked = new boolean[options.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = chosen != null && chosen.contains(options.get(i));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择串法")
                .setMultiChoiceItems(options.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Picks are gathered in option order, not in tap order, and the list may be
                    // empty.
                    ArrayList<String> picked = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            picked.add(options.get(i));
                        }
                    }
                    listener().onChuanfaSelected(picked);
                })
                .setNegativeButton("取消", (dialog, which) -> listener().onChuanfaCancel())
                .create();
    }
}
