/*
 * Exposes six SQLite tables through a ContentProvider whose URIs share one authority and differ
 * only in path. Each path is matched to an integer code and then to a table name. Insert, update
 * and delete each run in their own transaction on the writable database. Query builds a strict
 * SQLiteQueryBuilder over the readable database. All of them use the databaseHelper field that
 * onCreate sets.
 */
package com.sylevo.caibo.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class CaiboProvider extends ContentProvider {
	public static final Uri caiboUri = Uri
			.parse("content://com.v1.Chess.sqlite.provider/caibo");
	public static final Uri accountsUri = Uri
			.parse("content://com.v1.Chess.sqlite.provider/accounts");
	public static final Uri friendsUri = Uri
			.parse("content://com.v1.Chess.sqlite.provider/friends");
	public static final Uri pkbattleUri = Uri
			.parse("content://com.v1.Chess.sqlite.provider/pkbattle");
	public static final Uri cachesUri = Uri
			.parse("content://com.v1.Chess.sqlite.provider/caches");
	public static final Uri saishiUri = Uri
			.parse("content://com.v1.Chess.sqlite.provider/saishi");
	/**
	 * Paths map to codes 1, 2, 3, 5, 6 and 7; any other URI matches NO_MATCH, which getTableName
	 * turns into null.
	 */
	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.v1.Chess.sqlite.provider", "caibo", 1);
		uriMatcher.addURI("com.v1.Chess.sqlite.provider", "accounts", 2);
		uriMatcher.addURI("com.v1.Chess.sqlite.provider", "friends", 3);
		uriMatcher.addURI("com.v1.Chess.sqlite.provider", "pkbattle", 5);
		uriMatcher.addURI("com.v1.Chess.sqlite.provider", "caches", 6);
		uriMatcher.addURI("com.v1.Chess.sqlite.provider", "saishi", 7);
	}
	DatabaseHelper databaseHelper;

	// Maps a content URI to its table name, or null if the URI is unknown.
	private String getTableName(Uri uri) {
		String tableName = null;
		// For example, .../friends matches code 3 and yields "friends".
		switch (uriMatcher.match(uri)) {
		case 1:
			tableName = "caibo";
			break;
		case 2:
			tableName = "accounts";
			break;
		case 3:
			tableName = "friends";
			break;
		case 5:
			tableName = "pkbattle";
			break;
		case 6:
			tableName = "caches";
			break;
		case 7:
			tableName = "saishi";
			break;
		}
		return tableName;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		SQLiteDatabase db;

		db = databaseHelper.getWritableDatabase();

		int num = 0;
		try {
			// endTransaction in the finally block commits only if setTransactionSuccessful was
			// reached, so an exception from delete rolls the deletion back.
			db.beginTransaction();
			num = db.delete(getTableName(uri), selection, selectionArgs);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return num;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db;

		db = databaseHelper.getWritableDatabase();

		long id;
		try {
			db.beginTransaction();
			// The returned row id is appended to the request URI, so inserting row 42 into caibo
			// yields .../caibo/42; SQLiteDatabase.insert reports an error as -1, which gets
			// appended the same way.
			id = db.insert(getTableName(uri), null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		return ContentUris.withAppendedId(uri, id);

	}

	@Override
	public boolean onCreate() {
		try {
			databaseHelper = DatabaseHelper.getInstance(getContext());
			// Opening the database here makes creation or upgrade failures surface at startup; on
			// SQLiteException the helper is closed and cleared, so onCreate returns false.
			databaseHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			ThrowableExtension.printStackTrace(e);
			databaseHelper.close();
			databaseHelper = null;
		}

		return databaseHelper != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables(getTableName(uri));
		// In strict mode the builder validates the selection before running the query.
		queryBuilder.setStrict(true);
		// groupBy and having are always null; the caller's sortOrder is passed straight through.
		Cursor c = queryBuilder.query(databaseHelper.getReadableDatabase(),
				projection, selection, selectionArgs, null, null, sortOrder);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db;

		db = databaseHelper.getWritableDatabase();

        int num = 0;
		try {
			db.beginTransaction();
			// Returns the number of rows changed, or 0 when the transaction body throws before num
			// is assigned.
			num = db.update(getTableName(uri), values, selection, selectionArgs);
			db.setTransactionSuccessful();
	    } finally {
			db.endTransaction();
		}
		return num;
	}

}
