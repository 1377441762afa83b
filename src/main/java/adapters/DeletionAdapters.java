package adapters;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.DisabledApp;
import app.database.PublicKeyInfo;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/** Delete-by-uid binders of the policies tables: kind 6 DisabledApp, 7 PublicKeyInfo. */
public final class DeletionAdapters extends androidx.room.k_2 {
    public final int kind;

    public DeletionAdapters(PoliciesDatabase_Impl database, int kind) {
        super(database, kind);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 6:
                return "DELETE FROM `DisabledApp` WHERE `uid` = ?";
            default:
                return "DELETE FROM `PublicKeyInfo` WHERE `uid` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 6:
                statement.bindLong(1, ((DisabledApp) entity).uid);
                return;
            default:
                statement.bindLong(1, ((PublicKeyInfo) entity).uid);
                return;
        }
    }
}
