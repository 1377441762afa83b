/*
 * Declares the Sync table operations, including update, that SyncDao_Impl carries out.
 */
package ru.meldator.caltalio.journal.room;

import java.util.List;

public interface SyncDao {
    void clear();

    void delete(Sync sync);

    List<Sync> getAll();

    Sync getRecent();

    void insertAll(Sync... sync);

    void update(Sync sync);
}
