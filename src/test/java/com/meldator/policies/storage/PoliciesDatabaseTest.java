package com.meldator.policies.storage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The policies database: the application's start opens meldator_policies.db, whose tables (public
 * keys, user accounts, disabled apps, ...) are made and whose built-in master key is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliciesDatabaseTest {

    @Test
    public void theStartOpensThePoliciesDatabaseWithTheMasterKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = app.getDatabasePath("meldator_policies.db").getPath();
        waitFor(() -> count(path, "SELECT * FROM PublicKeyInfo WHERE type = ? AND key = ?", "MASTER",
                PoliciesDatabase.defaultMasterKey.key) == 1);
        for (String table : new String[] {"UserAccount", "DisabledApp", "UninstallDisabledApp"}) {
            assertTrue(table, count(path, "SELECT * FROM " + table) == 0);
        }
    }

    private static int count(String path, String sql, String... args) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.getCount();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
