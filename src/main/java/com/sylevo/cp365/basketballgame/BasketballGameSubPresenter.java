/*
 * Hands the child matches of a group from the shared data source to the all-matches adapter.
 */
package com.sylevo.cp365.basketballgame;

import android.database.Cursor;

import com.sylevo.cp365.footballgame.FootballGameDataSource;

/**
 * Serves the children of the all-matches page's groups.
 */
public class BasketballGameSubPresenter {

    private final FootballGameDataSource dataSource;

    public BasketballGameSubPresenter(FootballGameDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The matches of a group (type 0: a date, else a league) that are on sale or not.
     */
    public Cursor getChildCursor(String group, boolean isCurrent, int type) {
        // The int is narrowed to a byte, so only 0 to 127 pass unchanged; 256, for example,
        // becomes 0.
        return dataSource.getChildCursor(group, isCurrent, (byte) type);
    }
}
