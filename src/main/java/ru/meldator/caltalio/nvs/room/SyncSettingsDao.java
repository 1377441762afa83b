/*
 * Defines access to SyncSettings rows: one-off reads and writes, plus getFlow, which returns them
 * as an RxJava Flowable.
 */
package ru.meldator.caltalio.nvs.room;

import io.reactivex.Flowable;

public interface SyncSettingsDao {
    void clear();

    Flowable<SyncSettings> getFlow();

    SyncSettings getRecent();

    void insert(SyncSettings syncSettings);

    void update(SyncSettings syncSettings);
}
