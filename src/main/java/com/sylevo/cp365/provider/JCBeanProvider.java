/*
 * Maps JCBean to and from jc_match rows, where a row is keyed by cacheKey, betType and matchId
 * together. fromCursor reads a row, toValues builds a full row to write, and save updates only the
 * three pick columns of one existing row. Each pick list is stored as one comma-joined string and
 * split back into an ArrayList on reading; an empty string means no picks. toValues takes the
 * stored cursor so that rewriting a match from the server keeps what the user had picked.
 */
package com.sylevo.cp365.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.sylevo.caibo.database.DatabaseHelper;
import com.sylevo.cp365.caipiaodata.JCBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * JCBean to and from the jc_match table, where each list (cache key) keeps its matches per bet type
 * with the options picked on them.
 */
public class JCBeanProvider {

    public static final String TABLE = "jc_match";
    /**
     * The three pick columns, one for each option list of JCBean; toValues copies them in this
     * order from the stored row.
     */
    private static final String[] LISTS = {"selectedList", "letSelectedList", "bigSmallSelectedList"};

    public static JCBean fromCursor(Cursor cursor) {
        JCBean bean = new JCBean();
        bean.matchId = string(cursor, "matchId");
        bean.playId = string(cursor, "playId");
        bean.matchNo = string(cursor, "matchNo");
        bean.hostTeam = string(cursor, "hostTeam");
        bean.guestTeam = string(cursor, "guestTeam");
        bean.matchLeague = string(cursor, "matchLeague");
        bean.dateAndweek = string(cursor, "dateAndweek");
        bean.matchTime = string(cursor, "matchTime");
        bean.concedePoint = string(cursor, "concedePoint");
        bean.odds = string(cursor, "odds");
        bean.betJoinCount = string(cursor, "betJoinCount");
        bean.hostlogo = string(cursor, "hostlogo");
        bean.guestlogo = string(cursor, "guestlogo");
        // Flags are stored as "1" or "0"; any other value, including a missing column, reads as
        // false.
        bean.isCurrent = "1".equals(string(cursor, "isCurrent"));
        bean.isQbt = "1".equals(string(cursor, "isQbt"));
        // A missing or empty column gives an empty list, never null.
        bean.selectedList = list(string(cursor, "selectedList"));
        bean.letSelectedList = list(string(cursor, "letSelectedList"));
        bean.bigSmallSelectedList = list(string(cursor, "bigSmallSelectedList"));
        return bean;
    }

    /**
     * A league group's bean: only its league is read.
     */
    public static JCBean getLeagueGroupBean(Cursor cursor) {
        // Only the league column is read, so a cursor holding just that column is enough.
        JCBean bean = new JCBean();
        bean.matchLeague = string(cursor, "matchLeague");
        return bean;
    }

    /**
     * Saves the options picked on the match, for its list and bet type.
     */
    public static void save(Context context, JCBean bean, String cacheKey, byte betType) {
        ContentValues values = new ContentValues();
        // Each list is joined with commas, the same form that list() splits again.
        values.put("selectedList", TextUtils.join(",", bean.selectedList));
        values.put("letSelectedList", TextUtils.join(",", bean.letSelectedList));
        values.put("bigSmallSelectedList", TextUtils.join(",", bean.bigSmallSelectedList));
        // This only updates and never inserts: if no row matches all three keys, nothing is
        // written, and the other columns keep what was last stored.
        DatabaseHelper.getInstance(context).getWritableDatabase().update(TABLE, values,
                "cacheKey = ? AND betType = ? AND matchId = ?", new String[]{cacheKey, String.valueOf(betType), bean.matchId});
    }

    /**
     * The row of a match for a list and bet type, its picks kept from the stored row when there is one.
     */
    public static ContentValues toValues(JCBean bean, String cacheKey, byte betType, Cursor stored) {
        ContentValues values = new ContentValues();
        values.put("cacheKey", cacheKey);
        values.put("betType", betType);
        values.put("matchId", bean.matchId);
        values.put("playId", bean.playId);
        values.put("matchNo", bean.matchNo);
        values.put("hostTeam", bean.hostTeam);
        values.put("guestTeam", bean.guestTeam);
        values.put("matchLeague", bean.matchLeague);
        values.put("dateAndweek", bean.dateAndweek);
        values.put("matchTime", bean.matchTime);
        values.put("concedePoint", bean.concedePoint);
        values.put("odds", bean.odds);
        values.put("betJoinCount", bean.betJoinCount);
        values.put("hostlogo", bean.hostlogo);
        values.put("guestlogo", bean.guestlogo);
        values.put("isCurrent", bean.isCurrent ? "1" : "0");
        values.put("isQbt", bean.isQbt ? "1" : "0");
        for (String list : LISTS) {
            // moveToFirst runs once for each column, so the stored cursor is always read at its
            // first row; with no cursor, or an empty one, the picks start empty.
            values.put(list, stored != null && stored.moveToFirst() ? string(stored, list) : "");
        }
        return values;
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndex returns -1 for an absent column, which reads as null instead of throwing.
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static ArrayList<String> list(String joined) {
        // Example: "1,3" becomes [1, 3]; the copy into a new ArrayList makes it mutable, which the
        // presenter needs when it clears a bean's picks.
        return TextUtils.isEmpty(joined) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }
}
