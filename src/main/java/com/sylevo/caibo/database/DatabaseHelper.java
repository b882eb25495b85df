package com.sylevo.caibo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, one instance per process. Holds the six tables CaiboProvider's URIs
 * name.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "caibo.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE caibo (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
        db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_name TEXT, nick_name TEXT)");
        db.execSQL("CREATE TABLE friends (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, friend_id TEXT, nick_name TEXT)");
        db.execSQL("CREATE TABLE pkbattle (_id INTEGER PRIMARY KEY AUTOINCREMENT, battle_id TEXT, content TEXT)");
        db.execSQL("CREATE TABLE caches (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
        db.execSQL("CREATE TABLE saishi (_id INTEGER PRIMARY KEY AUTOINCREMENT, match_id TEXT, content TEXT)");
        db.execSQL("CREATE TABLE apk_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, package_name TEXT, download_id INTEGER, file_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
