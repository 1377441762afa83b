/*
 * Holds the column names and serialized names that Event uses, one constant for each of its four
 * exposed fields.
 */
package ru.meldator.caltalio.nvs.room;

public final class EventKt {
    public static final String EVENT_EXTRA_INFO = "extraInfo";
    public static final String EVENT_KEY = "key";
    public static final String EVENT_SEVERITY = "severity";
    public static final String EVENT_TIME = "time";
}
