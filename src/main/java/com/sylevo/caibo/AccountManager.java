/*
 * Holds the logged-in account in memory and mirrors it as one row in the provider's accounts
 * table. The constructor reads that row back once. setCurrentAccount replaces the row, and passing
 * null empties the table, so the next start finds no account. The column names used here must
 * match the accounts table that DatabaseHelper creates.
 */
package com.sylevo.caibo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sylevo.caibo.database.CaiboProvider;
import com.sylevo.cp365.caibodata.Account;

/**
 * Keeps the account that is logged in, in memory and in the provider's accounts table, from which
 * it is read back when the app starts; none means logged out.
 */
public class AccountManager {

    private final ContentResolver resolver;
    private Account currentAccount;

    public AccountManager(Context context) {
        resolver = context.getContentResolver();
        // Only the first row is read. A null cursor or an empty table leaves the account null,
        // which means logged out. try-with-resources closes the cursor and skips the close when it
        // is null.
        try (Cursor cursor = resolver.query(CaiboProvider.accountsUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                currentAccount = new Account();
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
                // renamed column fails here instead of reading null.
                currentAccount.userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                currentAccount.userName = cursor.getString(cursor.getColumnIndexOrThrow("user_name"));
                currentAccount.nickName = cursor.getString(cursor.getColumnIndexOrThrow("nick_name"));
                currentAccount.unionStatus = cursor.getString(cursor.getColumnIndexOrThrow("union_status"));
                currentAccount.trueName = cursor.getString(cursor.getColumnIndexOrThrow("true_name"));
                currentAccount.mid_image = cursor.getString(cursor.getColumnIndexOrThrow("mid_image"));
                currentAccount.isBindMobile = cursor.getString(cursor.getColumnIndexOrThrow("is_bind_mobile"));
            }
        }
    }

    public Account getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(Account account) {
        currentAccount = account;
        // Deleting every row before inserting keeps at most one stored account, and a null account
        // leaves none.
        resolver.delete(CaiboProvider.accountsUri, null, null);
        if (account != null) {
            ContentValues values = new ContentValues();
            values.put("user_id", account.userId);
            values.put("user_name", account.userName);
            values.put("nick_name", account.nickName);
            values.put("union_status", account.unionStatus);
            values.put("true_name", account.trueName);
            values.put("mid_image", account.mid_image);
            values.put("is_bind_mobile", account.isBindMobile);
            resolver.insert(CaiboProvider.accountsUri, values);
        }
    }
}
