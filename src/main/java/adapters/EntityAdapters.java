package adapters;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.DisabledApp;
import app.database.UninstallDisabledApp;
import app.database.WhitelistedApp;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/**
 * Insert binders of the policies tables whose rows hold a package: the kind picks the table
 * (13 DisabledApp, 14 UninstallDisabledApp, 15 WhitelistApp).
 */
public final class EntityAdapters extends androidx.room.l {
    public final int kind;

    public EntityAdapters(PoliciesDatabase_Impl database, int kind) {
        super(database, kind);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 13:
                return "INSERT OR ABORT INTO `DisabledApp` (`uid`,`packageName`) VALUES (nullif(?, 0),?)";
            case 14:
                return "INSERT OR ABORT INTO `UninstallDisabledApp` (`uid`,`packageName`) VALUES (nullif(?, 0),?)";
            default:
                return "INSERT OR ABORT INTO `WhitelistApp` (`uid`,`packageName`,`signature`) VALUES (nullif(?, 0),?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 13: {
                DisabledApp app = (DisabledApp) entity;
                statement.bindLong(1, app.uid);
                bindNullable(statement, 2, app.packageName);
                return;
            }
            case 14: {
                UninstallDisabledApp app = (UninstallDisabledApp) entity;
                statement.bindLong(1, app.uid);
                bindNullable(statement, 2, app.packageName);
                return;
            }
            default: {
                WhitelistedApp app = (WhitelistedApp) entity;
                statement.bindLong(1, app.uid);
                bindNullable(statement, 2, app.packageName);
                bindNullable(statement, 3, app.signature);
                return;
            }
        }
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
