package com.sylevo.caibo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaiboProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void rowsAreInsertedQueriedUpdatedAndDeleted() {
        ContentValues values = new ContentValues();
        values.put("key", "lastLogin");
        values.put("value", "1");
        // Inserts go to caibo whatever the URI, and the caller's URI comes back.
        assertEquals(CaiboProvider.cachesUri, resolver.insert(CaiboProvider.cachesUri, values));

        try (Cursor caches = resolver.query(CaiboProvider.cachesUri, null, null, null, null)) {
            assertEquals(0, caches.getCount());
        }
        try (Cursor rows = resolver.query(CaiboProvider.caiboUri, new String[]{"value"}, "key = ?", new String[]{"lastLogin"}, null)) {
            rows.moveToFirst();
            assertEquals("1", rows.getString(0));
        }

        ContentValues update = new ContentValues();
        update.put("value", "2");
        assertEquals(1, resolver.update(CaiboProvider.caiboUri, update, "key = ?", new String[]{"lastLogin"}));
        ContentValues nick = new ContentValues();
        nick.put("nick_name", "x");
        assertEquals(0, resolver.update(CaiboProvider.accountsUri, nick, null, null));
        assertEquals(1, resolver.delete(CaiboProvider.caiboUri, "value = ?", new String[]{"2"}));
        assertNull(resolver.getType(CaiboProvider.caiboUri));
    }
}
