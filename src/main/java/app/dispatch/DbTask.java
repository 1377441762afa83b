/*
 * Runs one of three blocking jobs, chosen by kind, meant for an executor thread. Kind 0 loads one
 * preference for CachedPrefs.getOrLoad: it reads the entry under the FileTransaction's lock,
 * deserializes it and stores it in the PrefsCache. Kind 1 runs a Room query and reports whether
 * the first column of the first row is non-zero. Any other kind inserts a batch of AppSign rows in
 * one transaction.
 */
package app.dispatch;

import app.prefs.element.TransactionElement;

import app.prefs.core.FileTransaction;
import T0.s_2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;

import app.prefs.cache.PrefsCache;
import app.prefs.serialization.Deserializer;

import support.EntityInserter;

import ru.meldator.vipnetandroidclient.ipc.AppSign;
import ru.meldator.vipnetandroidclient.ipc.AppSignDatabase_Impl;

public final class DbTask implements Callable {

    public final int kind;
    public final Object owner;

    public final Object arg;

    public DbTask(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                String key = (String) this.arg;
                CachedPrefs prefs = (CachedPrefs) this.owner;
                FileTransaction cacheStore = (FileTransaction) ((CachedPrefs) prefs).helper;
                ((Lock) cacheStore.lock).lock();
                try {
                    // release() in finally runs even when read or deserialize throws; the
                    // exception then reaches the Future in getOrLoad, which returns its default.
                    TransactionElement cacheEntry = ((FileTransaction) ((CachedPrefs) prefs).helper).read(key);
                    Object param = ((Deserializer) ((CachedPrefs) prefs).factory).deserialize(key, cacheEntry.content);
                    ((PrefsCache) ((CachedPrefs) prefs).memory).data.put(key, param);
                    return param;
                } finally {
                    cacheStore.release();
                }
            }
            case 1: {
                WorkDatabase_Impl database = (WorkDatabase_Impl) ((s_2) this.owner).a;
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.arg;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // An empty result gives false rather than null.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                }
            }
            default:
                break;
        }
        AppSignDatabase_Impl primaryDatabase = (AppSignDatabase_Impl) ((app.installer.DataHolder) this.owner).primary;
        primaryDatabase.beginTransaction();
        try {
            ((EntityInserter) ((app.installer.DataHolder) this.owner).secondary).insert((AppSign[]) this.arg);
            // Marked successful only after insert returns, so an exception from insert makes
            // endTransaction roll back the whole batch.
            primaryDatabase.setTransactionSuccessful();
            return D4.m.a;
        } finally {
            primaryDatabase.endTransaction();
        }

    }

    @Override
    public void finalize() throws Throwable {
        // Kind 1 owns its query and releases it here; this branch returns without calling
        // super.finalize().
        if (this.kind == 1) {
            ((RoomSQLiteQuery) this.arg).release();
            return;
        }
        super.finalize();
    }
}
