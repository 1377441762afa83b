/*
 * Holds one synchronization run: its uid, the start of the covered range (fromTime), when the run
 * began (startTime) and whether it is STARTED or COMPLETE. The nested converter turns Status into
 * its name string and back, as SyncDao_Impl uses it to store the status column.
 */
package ru.meldator.caltalio.nvs.room;

import kotlin.enums.EnumEntries;

import R4.i;

import androidx.annotation.Keep;

import java.util.Date;

import kotlin.enums.EnumEntriesKt;

@Keep
public final class Sync {
    private int uid;
    /**
     * A Sync built with no setters covers everything from the epoch (Date(0)), marks its start
     * time as the moment of construction, and begins as STARTED.
     */
    private Date fromTime = new Date(0);
    private Date startTime = new Date();
    private Status status = Status.STARTED;

    public static final class SyncStatusConverter {
        /**
         * The match is exact and case-sensitive. "COMPLETE" maps to Status.COMPLETE, while
         * "complete", any other text or null maps to null, which SyncDao_Impl turns into an
         * IllegalStateException.
         */
        public final Status fromString(String str) {
            if (str != null) {
                if (str.equals("STARTED")) {
                    return Status.STARTED;
                }
                if (str.equals("COMPLETE")) {
                    return Status.COMPLETE;
                }
                return null;
            }
            return null;
        }

        public final String toString(Status status) {
            if (status != null) {
                return status.name();
            }
            return null;
        }
    }

    public enum Status {
        STARTED,
        COMPLETE;

        /**
         * The entry list is built once from values() and shared by every call to getEntries.
         */
        private static final EnumEntries<Status> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Status> getEntries() {
            return $ENTRIES;
        }
    }

    public final Date getFromTime() {
        return this.fromTime;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setFromTime(Date fromTime) {
        i.f(fromTime, "<set-?>");
        this.fromTime = fromTime;
    }

    public final void setStartTime(Date date) {
        i.f(date, "<set-?>");
        this.startTime = date;
    }

    public final void setStatus(Status status) {
        i.f(status, "<set-?>");
        this.status = status;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Produces text such as "3: <fromTime> to <startTime> - COMPLETE", with both dates in ISO
        // 8601 form.
        return uid + ": " + DateConverterKt.formatAsISO8601(fromTime) + " to "
                + DateConverterKt.formatAsISO8601(startTime) + " - " + status;
    }
}
