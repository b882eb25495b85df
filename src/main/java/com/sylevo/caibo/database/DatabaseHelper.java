/*
 * Creates and opens the app's SQLite file caibo.db. getInstance keeps one helper per application
 * context and replaces it when that context changes. onCreate builds all eight tables the first
 * time the file is opened. The accounts columns must match what AccountManager reads and writes.
 */
package com.sylevo.caibo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, one instance per process. Holds the six tables CaiboProvider's URIs
 * name, the downloaded APKs and the guessing lists' matches.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "caibo.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    /**
     * Used only to tell whether the cached helper belongs to the current application context.
     */
    private final Context appContext;

    private DatabaseHelper(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /**
     * The database of the running application (a host that starts the application anew, such as
     * a test runner, gets a new one).
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Using the application context keeps the static instance from holding an activity that
        // was passed in.
        Context appContext = context.getApplicationContext();
        // The contexts are compared by reference, so a new application object, such as one a test
        // runner creates, gets a fresh helper.
        if (instance == null || instance.appContext != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when caibo.db does not exist yet. Every _id is an autoincrement key, and every
        // other column is text except betType and download_id.
        db.execSQL("CREATE TABLE caibo (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
        db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_name TEXT, nick_name TEXT, "
                + "union_status TEXT, true_name TEXT, mid_image TEXT, is_bind_mobile TEXT)");
        db.execSQL("CREATE TABLE friends (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, friend_id TEXT, nick_name TEXT)");
        db.execSQL("CREATE TABLE pkbattle (_id INTEGER PRIMARY KEY AUTOINCREMENT, battle_id TEXT, content TEXT)");
        db.execSQL("CREATE TABLE caches (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
        db.execSQL("CREATE TABLE saishi (_id INTEGER PRIMARY KEY AUTOINCREMENT, match_id TEXT, content TEXT)");
        db.execSQL("CREATE TABLE jc_match (_id INTEGER PRIMARY KEY AUTOINCREMENT, cacheKey TEXT, betType INTEGER, "
                + "matchId TEXT, playId TEXT, matchNo TEXT, hostTeam TEXT, guestTeam TEXT, matchLeague TEXT, dateAndweek TEXT, "
                + "matchTime TEXT, concedePoint TEXT, odds TEXT, betJoinCount TEXT, hostlogo TEXT, guestlogo TEXT, isCurrent TEXT, "
                + "isQbt TEXT, selectedList TEXT, letSelectedList TEXT, bigSmallSelectedList TEXT)");
        db.execSQL("CREATE TABLE apk_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, package_name TEXT, download_id INTEGER, file_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
