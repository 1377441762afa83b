package ru.meldator.vipnetandroidclient.provider.status.room;

import androidx.room.RoomDatabase;

import app.settings.binding.ClientStatusDao;
import app.settings.binding.ExtraInfoDao;
import app.statusdb.StatusInfoDao;

/** The status database: the status, client status and extra info tables. */
public abstract class StatusInfoDatabase extends RoomDatabase {
    /** The file name of the database. */
    public static final String NAME = "status_info.db";

    public abstract StatusInfoDao statusInfoDao();

    public abstract ClientStatusDao clientStatusInfoDao();

    public abstract ExtraInfoDao extraInfoDao();
}
