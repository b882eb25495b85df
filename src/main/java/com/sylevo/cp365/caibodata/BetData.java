/*
 * Holds the three strings of a bet answer; betId goes with the success code.
 */
package com.sylevo.cp365.caibodata;

/**
 * The answer to a bet: code "0000" with the bet's id, "0002" when the gold is short.
 */
public class BetData {

    public String code;
    public String message;
    public String betId;
}
