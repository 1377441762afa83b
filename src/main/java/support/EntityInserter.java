package support;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.meldator.vipnetandroidclient.ipc.AppSign;

/**
 * The insertion adapter of a Room DAO, by kind. Kind 7 inserts AppSign rows (uid, certificate
 * name, Base64 signature), replacing a row with the same key.
 */
public final class EntityInserter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public EntityInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `AppSign` (`uid`,`certName`,`base64Sign`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        AppSign sign = (AppSign) entity;
        statement.bindLong(1, sign.getUid());
        if (sign.getCertName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, sign.getCertName());
        }
        if (sign.getBase64Sign() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, sign.getBase64Sign());
        }
    }
}
