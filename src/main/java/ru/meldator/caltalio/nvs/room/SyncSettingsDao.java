package ru.meldator.caltalio.nvs.room;

import c4.f_2;

/**
 * Access to the SyncSettings table, whose columns are uid, monitored and sendingPeriodMin.
 */
public interface SyncSettingsDao {
    void clear();

    f_2 getFlow();

    SyncSettings getRecent();

    void insert(SyncSettings syncSettings);

    void update(SyncSettings syncSettings);
}
