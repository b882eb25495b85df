/*
 * Holds one comparison row: a description plus a left and a right value kept as text, which
 * getLeft and getRight turn into floats.
 */
package com.sylevo.cp365.caibodata;

import android.text.TextUtils;

public class FootballDetailsData {

    private String leftValue;
    private String desc;
    private String rightValue;

    public FootballDetailsData(){

    }

    public FootballDetailsData(String leftValue,String desc,String rightValue){
        this.leftValue = leftValue;
        this.desc = desc;
        this.rightValue = rightValue;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns 0 for a null or empty value, else parses it: "12.5" gives 12.5f, while non-numeric
     * text throws NumberFormatException. getRight follows the same rule.
     */
    public float getLeft() {
        return !TextUtils.isEmpty(leftValue)?Float.parseFloat(leftValue):0;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public float getRight() {
        return !TextUtils.isEmpty(rightValue)?Float.parseFloat(rightValue):0;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }
}
