/*
 * Holds a position and four OPTION constants chosen by isChessBuild.
 */
package com.sylevo.cp365.model;

public class ChessVersionCode {

    int position;

    public ChessVersionCode(int position) {
        this.position = position;
    }

    /**
     * isChessBuild compares a string with an equal literal, so it returns true: OPTION_A to
     * OPTION_D are 0, 1, 2, 3.
     */
    public static final int OPTION_A = isChessBuild() ? 0 : 3;
    public static final int OPTION_B = isChessBuild() ? 1 : 0;
    public static final int OPTION_C = isChessBuild() ? 2 : 1;
    public static final int OPTION_D = isChessBuild() ? 3 : 2;

    public int getPosition() {
        return position;
    }


    public static boolean isChessBuild() {
        String packageName = "com.v1.Chess";
        return packageName.equals("com.v1.Chess");
    }
}
