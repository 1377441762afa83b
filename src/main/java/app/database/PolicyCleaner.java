/*
 * Runs one shared statement against the policies database inside a transaction: the constructor
 * builds the adapters, and deleteAll acquires the compiled statement, executes it and hands it
 * back.
 */
package app.database;

import adapters.DeletionAdapters;
import adapters.EntityAdapters;
import adapters.SharedStatements;

import androidx.room.E_2;
import androidx.room.RoomDatabase;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

public final class PolicyCleaner {
    public final PoliciesDatabase_Impl database;
    public final EntityAdapters adapter;
    public final SharedStatements clearStatement;

    public PolicyCleaner(PoliciesDatabase_Impl database) {
        this.database = database;
        adapter = new EntityAdapters(database, 13);
        new DeletionAdapters(database, 6);
        clearStatement = new SharedStatements(database, 23);
    }

    public final void deleteAll() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        E_2 statement = this.clearStatement;
        // Release sits in the outer finally, so the statement goes back to its adapter even if the
        // transaction or the execution throws; when setTransactionSuccessful is skipped,
        // endTransaction rolls the change back.
        androidx.sqlite.db.SupportSQLiteStatement compiled = statement.acquire();
        try {
            db.beginTransaction();
            try {
                compiled.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
    }
}
