/*
 * Default sync settings: monitoring switched on and an interval of 60.
 */
package ru.meldator.caltalio.nvs.room;

public final class SyncSettingsKt {
   public static final boolean DEFAULT_MONITORED = true;
   public static final int DEFAULT_SYNC_INTERVAL_MIN = 60;
}
