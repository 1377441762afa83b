/*
 * Describes one sync run as a record with a uid, a from-time, a start-time and a STARTED or
 * COMPLETE status, stored and loaded through SyncDao_Impl. SyncStatusConverter turns the status to
 * and from its enum name for the status column.
 */
package ru.meldator.caltalio.journal.room;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
/*
 For sync purpose:

 From time is initialised to 1970-01-01 00:00.000, i.e. Date(0L)
 Initial status is Status.STARTED
 Start time is initialized to current date/time
 */
public class Sync {
    public Date getFromTime() {
        return fromTime;
    }

    public void setFromTime(Date fromTime) {
        this.fromTime = fromTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public static class SyncStatusConverter {
        public static String toString(Status status) {
            return (status == null) ? null : status.name();
        }

        /**
         * Any text other than the two exact names yields null instead of the exception
         * Status.valueOf would throw. Example: "complete" in lower case gives null.
         */
        public static Status fromString(String status) {
            if (status == null) return null;
            if (Status.STARTED.name().equals(status)) return Status.STARTED;
            if (Status.COMPLETE.name().equals(status)) return Status.COMPLETE;
            return null;
        }
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        STARTED, COMPLETE
    }

    private int uid;

    private Date fromTime = new Date(0L);

    /**
     * Taken when the object is built, so loading a row replaces it with the stored value.
     */
    private Date startTime = new Date();

    private Status status = Status.STARTED;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return this.uid;
    }

    @Override
    public String toString() {
        return String.valueOf(uid) + ": "
                + DateConverter.dateToTimestamp(fromTime)
                + " to " + DateConverter.dateToTimestamp(startTime)
                + " - " + status;
    }
}
