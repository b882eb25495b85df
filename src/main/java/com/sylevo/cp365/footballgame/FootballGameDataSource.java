/*
 * Reads and writes a page's cached matches in the app's SQLite table, and every query is limited
 * to the page's cache key and the current bet type. A page loads either a flat, time-ordered
 * cursor or one row per date or league group through Loader, then reads a group's matches with
 * getChildCursor. saveMatches replaces one bet type's rows in a single transaction.
 * clearSelections and getSelectedBeans act on the stored picks. setBetType changes which rows
 * every later query reads, and that includes a loader already built on this object.
 */
package com.sylevo.cp365.footballgame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;

import com.sylevo.caibo.database.DatabaseHelper;
import com.sylevo.cp365.caipiaodata.JCBean;
import com.sylevo.cp365.provider.JCBeanProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A guessing list's matches in the app's SQLite: one list (cache key) per page, its matches kept
 * per bet type with the options picked on them.
 */
public class FootballGameDataSource {

    /**
     * Every query, update and delete here starts from this filter, so rows of other pages or other
     * bet types are never read or changed.
     */
    private static final String LIST = "cacheKey = ? AND betType = ?";

    private final Context context;
    private final String cacheKey;
    private final boolean isHot;
    /**
     * Not final: setBetType switches it, and every later query uses the new value, including one
     * run by a live loader.
     */
    private byte betType;

    public FootballGameDataSource(Context context, String cacheKey, byte betType, boolean isHot) {
        // Only the application context is kept, so neither the source nor its loaders hold an
        // activity.
        this.context = context.getApplicationContext();
        this.cacheKey = cacheKey;
        this.isHot = isHot;
        this.betType = betType;
    }

    /** Whether the list is a hot page's, shown flat, rather than grouped. */
    public boolean isHot() {
        return isHot;
    }

    public void setBetType(byte betType) {
        this.betType = betType;
    }

    public Context getContext() {
        return context;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    private SQLiteDatabase db() {
        return DatabaseHelper.getInstance(context).getReadableDatabase();
    }

    private String[] list() {
        // Built fresh on each call, so it always carries the current bet type.
        return new String[]{cacheKey, String.valueOf(betType)};
    }

    private static String groupColumn(byte sortType) {
        // Sort type 0 groups by date; any other value groups by league.
        return sortType == 0 ? "dateAndweek" : "matchLeague";
    }

    /** The list's matches by time. */
    public Cursor getCursor() {
        return db().query(JCBeanProvider.TABLE, null, LIST, list(), null, null, "matchTime, matchNo");
    }

    /** One row per date (sortType 0, with isCurrent "1" when any match is on sale) or per league. */
    public Cursor queryGroups(byte sortType) {
        String column = groupColumn(sortType);
        // MIN(_id) AS _id gives each group row the _id column that Android cursor adapters
        // require. MAX(isCurrent) is 1 when any match in the group is on sale. Groups are ordered
        // by their earliest match.
        return db().query(JCBeanProvider.TABLE, new String[]{"MIN(_id) AS _id", column, "MAX(isCurrent) AS isCurrent"},
                LIST, list(), column, null, "MIN(matchTime)");
    }

    /** The matches of one group. */
    public Cursor getChildCursor(String group, byte sortType) {
        // group is a value read from a queryGroups row of the same sort type. The matches come in
        // the same order as getCursor.
        return db().query(JCBeanProvider.TABLE, null, LIST + " AND " + groupColumn(sortType) + " = ?",
                new String[]{cacheKey, String.valueOf(betType), group}, null, null, "matchTime, matchNo");
    }

    /** The matches of one group that are on sale (isCurrent true) or not. */
    public Cursor getChildCursor(String group, boolean isCurrent, byte sortType) {
        // isCurrent is compared as "1" or "0", matching how queryGroups reads it.
        return db().query(JCBeanProvider.TABLE, null, LIST + " AND " + groupColumn(sortType) + " = ? AND isCurrent = ?",
                new String[]{cacheKey, String.valueOf(betType), group, isCurrent ? "1" : "0"}, null, null, "matchTime, matchNo");
    }

    /** The matches with options picked for the bet type. */
    public ArrayList<JCBean> getSelectedBeans() {
        ArrayList<JCBean> selected = new ArrayList<>();
        // The try block closes the cursor even when reading a row throws.
        try (Cursor cursor = getCursor()) {
            while (cursor.moveToNext()) {
                JCBean bean = JCBeanProvider.fromCursor(cursor);
                // A match is kept only if it has picks for the current bet type; an empty
                // selection leaves it out.
                if (!bean.getSelection(betType).isEmpty()) {
                    selected.add(bean);
                }
            }
        }
        return selected;
    }

    /**
     * Replaces the list's matches of a bet type with the server's, keeping the options picked on
     * matches still listed.
     */
    public void saveMatches(List<JCBean> matches, byte betType) {
        // Uses the betType argument, not the field, so another tab's matches can be saved without
        // switching the current type.
        String[] list = {cacheKey, String.valueOf(betType)};
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            List<ContentValues> rows = new ArrayList<>();
            for (JCBean match : matches) {
                // The stored row for this match, which may be empty, is handed to toValues with
                // the server's data so that the old picks can be carried over.
                try (Cursor stored = db.query(JCBeanProvider.TABLE, null, LIST + " AND matchId = ?",
                        new String[]{cacheKey, list[1], match.matchId}, null, null, null)) {
                    rows.add(JCBeanProvider.toValues(match, cacheKey, betType, stored));
                }
            }
            // All rows are built before the delete, because building them reads the stored picks.
            // Matches the server no longer lists are dropped by this delete.
            db.delete(JCBeanProvider.TABLE, LIST, list);
            for (ContentValues row : rows) {
                db.insert(JCBeanProvider.TABLE, null, row);
            }
            // Without this mark, endTransaction rolls back and the old rows stay. An exception in
            // the loops skips the mark and also rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearSelections() {
        ContentValues values = new ContentValues();
        // All three pick columns are emptied, but only in the rows of this list and the current
        // bet type.
        values.put("selectedList", "");
        values.put("letSelectedList", "");
        values.put("bigSmallSelectedList", "");
        DatabaseHelper.getInstance(context).getWritableDatabase().update(JCBeanProvider.TABLE, values, LIST, list());
    }

    /**
     * Loads the list's groups (grouped) or matches in the background.
     */
    Loader createLoader(boolean grouped, byte sortType) {
        return new Loader(this, grouped, sortType);
    }

    static class Loader extends AsyncTaskLoader<Cursor> {

        private final FootballGameDataSource source;
        private final boolean grouped;
        private final byte sortType;
        private Cursor cursor;

        Loader(FootballGameDataSource source, boolean grouped, byte sortType) {
            super(source.context);
            this.source = source;
            this.grouped = grouped;
            this.sortType = sortType;
        }

        @Override
        public Cursor loadInBackground() {
            // The query uses the source's bet type at the moment the load runs.
            Cursor loaded = grouped ? source.queryGroups(sortType) : source.getCursor();
            // getCount makes the cursor fill its window here on the background thread rather than
            // later on the main thread.
            loaded.getCount();
            return loaded;
        }

        @Override
        public void deliverResult(Cursor data) {
            // Cached so that a restart can deliver it again without a new query. It is passed on
            // only while the loader is started.
            cursor = data;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }

        @Override
        protected void onStartLoading() {
            if (cursor != null) {
                // A cached cursor is handed back at once. A new load follows when content has
                // changed or nothing is cached yet.
                deliverResult(cursor);
            }
            if (takeContentChanged() || cursor == null) {
                forceLoad();
            }
        }

        @Override
        public void onCanceled(Cursor data) {
            // A cursor from a cancelled load is never delivered, so it is closed here.
            if (data != null && !data.isClosed()) {
                data.close();
            }
        }

        @Override
        protected void onReset() {
            // Closes the cached cursor on reset, so whoever received it must not use it
            // afterwards.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cursor = null;
        }
    }
}
