package persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.meldator.vipnetandroidclient.provider.status.room.ExtraInfo;

/** The update adapter of the status database's extra info row: rewrites the row with the same id. */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "UPDATE OR ABORT `extra_info` SET `id` = ?,`firebaseMessagingToken` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        ExtraInfo info = (ExtraInfo) entity;
        statement.bindLong(1, info.getId());
        if (info.getFirebaseMessagingToken() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, info.getFirebaseMessagingToken());
        }
        statement.bindLong(3, info.getId());
    }
}
