package app.database;

import adapters.EntityAdapters;
import adapters.SharedStatements;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/** DAO of the WhitelistApp table (the packages the whitelist policy added, with their signatures). */
public final class AppSignatureDao {
    public final PoliciesDatabase_Impl database;
    public final EntityAdapters insertionAdapter;
    public final SharedStatements clearStatement;

    public AppSignatureDao(PoliciesDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityAdapters(database, 15);
        this.clearStatement = new SharedStatements(database, 27);
    }

    /** Deletes every row in its own transaction. */
    public final void deleteAll() {
        DaoStatements.run(database, clearStatement);
    }
}
