package app.database;

import adapters.SharedStatements;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/** DAO of the UserAccount table (the accounts the account policy put on the Knox lists). */
public final class UserAccountDao {
    public final PoliciesDatabase_Impl database;
    public final EntityInsertAdapter insertionAdapter;
    public final EntityUpdateAdapter updateAdapter;
    public final SharedStatements clearStatement;

    public UserAccountDao(PoliciesDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertAdapter(this, database, 1);
        this.updateAdapter = new EntityUpdateAdapter(this, database, 1);
        this.clearStatement = new SharedStatements(database, 26);
    }

    /** The stored name of a list (the constant's name). */
    public static String restrictionTypeToString(RestrictionType type) {
        return type.name();
    }

    /** Deletes every row in its own transaction. */
    public final void deleteAll() {
        DaoStatements.run(database, clearStatement);
    }
}
