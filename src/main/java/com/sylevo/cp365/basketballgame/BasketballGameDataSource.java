/*
 * Opens a football-style match store for basketball and derives the hot flag from the cache key.
 */
package com.sylevo.cp365.basketballgame;

import android.content.Context;

import com.sylevo.cp365.footballgame.FootballGameDataSource;

/**
 * A basketball guessing list's matches in the app's SQLite, per play type (12 handicap, 14 total).
 * The hot page's list is the one whose cache key ends in "gameHot".
 */
public class BasketballGameDataSource extends FootballGameDataSource {

    public BasketballGameDataSource(Context context, String cacheKey, byte playType) {
        // For example, "200gameHot" gives true and "200gameAll" gives false.
        super(context, cacheKey, playType, cacheKey.endsWith("gameHot"));
    }
}
