/*
 * Defines access to Sync rows; getRecent returns the row with the highest uid, or null.
 */
package ru.meldator.caltalio.nvs.room;

import java.util.List;

public interface SyncDao {
    void clear();

    void delete(Sync sync);

    List<Sync> getAll();

    Sync getRecent();

    void insertAll(Sync... syncArr);

    void update(Sync sync);
}
