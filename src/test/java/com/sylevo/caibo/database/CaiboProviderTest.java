/*
 * Runs rows through CaiboProvider's caches, caibo and accounts URIs with the application's
 * ContentResolver under Robolectric. The test checks the insert results, the values read back, the
 * update and delete counts, and the MIME type.
 */
package com.sylevo.caibo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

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
        // Each insert lands in its URI's table and names its new row.
        assertEquals(Uri.withAppendedPath(CaiboProvider.cachesUri, "1"), resolver.insert(CaiboProvider.cachesUri, values));
        assertEquals(Uri.withAppendedPath(CaiboProvider.caiboUri, "1"), resolver.insert(CaiboProvider.caiboUri, values));

        // The caches table holds just the one row inserted above, read back through its value
        // column.
        try (Cursor caches = resolver.query(CaiboProvider.cachesUri, new String[]{"value"}, null, null, null)) {
            caches.moveToFirst();
            assertEquals(1, caches.getCount());
            assertEquals("1", caches.getString(0));
        }
        try (Cursor rows = resolver.query(CaiboProvider.caiboUri, new String[]{"value"}, "key = ?", new String[]{"lastLogin"}, null)) {
            rows.moveToFirst();
            assertEquals("1", rows.getString(0));
        }

        ContentValues update = new ContentValues();
        update.put("value", "2");
        // The selection matches the caibo row inserted above, so exactly one row changes to value
        // 2.
        assertEquals(1, resolver.update(CaiboProvider.caiboUri, update, "key = ?", new String[]{"lastLogin"}));
        ContentValues nick = new ContentValues();
        nick.put("nick_name", "x");
        // Nothing was inserted through accountsUri, so an update with no selection is expected to
        // change no rows.
        assertEquals(0, resolver.update(CaiboProvider.accountsUri, nick, null, null));
        // This delete finds the row only because the update above set its value to 2.
        assertEquals(1, resolver.delete(CaiboProvider.caiboUri, "value = ?", new String[]{"2"}));
        // The provider is expected to report no MIME type for caiboUri.
        assertNull(resolver.getType(CaiboProvider.caiboUri));
    }
}
