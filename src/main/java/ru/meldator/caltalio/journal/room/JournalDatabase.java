package ru.meldator.caltalio.journal.room;

import androidx.room.RoomDatabase;

/**
 * Room database of the journal (journal.db): profiles, syncs and events. Room implements the DAO
 * getters in JournalDatabase_Impl.
 */
public abstract class JournalDatabase extends RoomDatabase {
    public abstract EventDao eventDao();

    public abstract ProfileDao profileDao();

    public abstract SyncDao syncDao();
}
