/*
 * Holds a match's server fields as strings, plus one pick list per bet type that the pages fill as
 * options are tapped. getSelection chooses the list for a bet type, and the show helpers cut the
 * match time into a date part and a clock part. Being Serializable, a bean can be passed whole.
 */
package com.sylevo.cp365.caipiaodata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One match of a guessing list, with the options picked on it: selectedList for win/draw/lose
 * (bet type 1), letSelectedList for the handicap (football 15, basketball 12), bigSmallSelectedList
 * for the total (basketball 14).
 */
public class JCBean implements Serializable {

    public String matchId;
    public String playId;
    public String matchNo;
    public String hostTeam;
    public String guestTeam;
    public String matchLeague;
    /** "yyyy-MM-dd_周X". */
    public String dateAndweek;
    /** "yyyy-MM-dd HH:mm". */
    public String matchTime;
    public String concedePoint;
    /** Space-separated odds of the options, in their order. */
    public String odds;
    public String betJoinCount;
    public String hostlogo;
    public String guestlogo;
    public boolean isCurrent;
    public boolean isQbt;
    /**
     * The lists start empty rather than null, so callers can add picks right away.
     */
    public ArrayList<String> selectedList = new ArrayList<>();
    public ArrayList<String> letSelectedList = new ArrayList<>();
    public ArrayList<String> bigSmallSelectedList = new ArrayList<>();

    /**
     * The options picked for a bet type.
     */
    public ArrayList<String> getSelection(byte betType) {
        // Bet type 1 gives selectedList and 14 gives bigSmallSelectedList; any other value, such
        // as 12 or 15, gives letSelectedList.
        if (betType == 1) {
            return selectedList;
        }
        return betType == 14 ? bigSmallSelectedList : letSelectedList;
    }

    /** "MM-dd" of the match time. */
    public String getShowMatchDate() {
        // Characters 5 to 9 of "yyyy-MM-dd HH:mm" are "MM-dd"; a null string, or one shorter than
        // 10, gives "".
        return matchTime == null || matchTime.length() < 10 ? "" : matchTime.substring(5, 10);
    }

    /** "HH:mm" of the match time. */
    public String getShowMatchTime() {
        // Characters 11 to 15 are "HH:mm"; a null string, or one shorter than 16, gives "".
        return matchTime == null || matchTime.length() < 16 ? "" : matchTime.substring(11, 16);
    }

    @Override
    public String toString() {
        return matchLeague + " " + hostTeam + " vs " + guestTeam;
    }
}
