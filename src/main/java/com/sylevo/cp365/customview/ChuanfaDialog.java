package com.sylevo.cp365.customview;

import java.util.ArrayList;

/**
 * The pass-type (串法) picker.
 */
public class ChuanfaDialog {

    /**
     * Receives the pass types picked in the dialog.
     */
    public interface OnChuanfaListener {

        void onChuanfaSelected(ArrayList<String> chuanfaList);

        default void onChuanfaCancel() {
        }
    }
}
