package support;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.meldator.vipnetandroidclient.ipc.AppSign;
import ru.meldator.vipnetandroidclient.provider.status.room.ClientStatusInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.ExtraInfo;
import ru.meldator.vipnetandroidclient.provider.status.room.StatusInfo;

/**
 * The insertion adapter of a Room DAO, by kind. Kind 7 inserts AppSign rows (uid, certificate
 * name, Base64 signature), replacing a row with the same key. Kinds 1, 2 and 3 insert the rows of
 * the status database (status, client status, extra info), also replacing a row with the same id.
 */
public final class EntityInserter extends EntityInsertionAdapter<Object> {
    public static final int STATUS_INFO = 1;
    public static final int CLIENT_STATUS_INFO = 2;
    public static final int EXTRA_INFO = 3;
    public final int kind;

    public EntityInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case STATUS_INFO:
                return "INSERT OR REPLACE INTO `status_info` (`id`,`status`) VALUES (?,?)";
            case CLIENT_STATUS_INFO:
                return "INSERT OR REPLACE INTO `client_status_info` (`id`,`status`) VALUES (?,?)";
            case EXTRA_INFO:
                return "INSERT OR REPLACE INTO `extra_info` (`id`,`firebaseMessagingToken`) VALUES (?,?)";
            default:
                break;
        }
        return "INSERT OR REPLACE INTO `AppSign` (`uid`,`certName`,`base64Sign`) VALUES (?,?,?)";
    }

    /** Binds the id and the one text column of a status database row. */
    private static void bindRow(SupportSQLiteStatement statement, long id, String text) {
        statement.bindLong(1, id);
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case STATUS_INFO: {
                StatusInfo info = (StatusInfo) entity;
                bindRow(statement, info.getId(), info.getStatus());
                return;
            }
            case CLIENT_STATUS_INFO: {
                ClientStatusInfo info = (ClientStatusInfo) entity;
                bindRow(statement, info.getId(), info.getStatus());
                return;
            }
            case EXTRA_INFO: {
                ExtraInfo info = (ExtraInfo) entity;
                bindRow(statement, info.getId(), info.getFirebaseMessagingToken());
                return;
            }
            default:
                break;
        }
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
