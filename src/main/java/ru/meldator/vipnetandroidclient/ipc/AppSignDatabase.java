/*
 * Room database with one DAO accessor, appSignDao, returning a DataHolder.
 */
package ru.meldator.vipnetandroidclient.ipc;

import androidx.room.RoomDatabase;

import app.installer.DataHolder;

public abstract class AppSignDatabase extends RoomDatabase {
    public abstract DataHolder appSignDao();
}
