package app.statusdb;

import support.EntityInserter;

import androidx.room.RoomDatabase;

/** DAO of the status table: the database and the insertion adapter of its rows (EntityInserter kind 1). */
public final class StatusInfoDao {
    public final RoomDatabase database;
    public final EntityInserter inserter;

    public StatusInfoDao(RoomDatabase database) {
        this.database = database;
        this.inserter = new EntityInserter(database, EntityInserter.STATUS_INFO);
    }
}
