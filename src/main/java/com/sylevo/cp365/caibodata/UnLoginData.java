/*
 * Two strings from JSON; success is the code "1", not "0000".
 */
package com.sylevo.cp365.caibodata;

/**
 * The id the server gives a device that is not logged in; code "1" on success.
 */
public class UnLoginData {

    public String code;
    public String unloginid;
}
