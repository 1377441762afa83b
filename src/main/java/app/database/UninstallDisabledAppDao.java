package app.database;

import adapters.EntityAdapters;
import adapters.SharedStatements;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/** DAO of the UninstallDisabledApp table (the packages whose uninstallation the policy disabled). */
public final class UninstallDisabledAppDao {
    public final PoliciesDatabase_Impl database;
    public final EntityAdapters insertionAdapter;
    public final SharedStatements clearStatement;

    public UninstallDisabledAppDao(PoliciesDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityAdapters(database, 14);
        this.clearStatement = new SharedStatements(database, 25);
    }

    /** Deletes every row in its own transaction. */
    public final void deleteAll() {
        DaoStatements.run(database, clearStatement);
    }
}
