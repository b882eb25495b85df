/*
 * Read-only code and message from the complaint answer, filled from JSON.
 */
package com.sylevo.cp365.caibodata;

/**
 * The answer to a complaint about a game appraisal; code "0000" when it is taken.
 */
public class GameAppraisalComplaintsData {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
