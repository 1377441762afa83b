package ru.meldator.caltalio.journal.room;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.Date;

import ru.meldator.caltalio.journal.JournalEventType;

/**
 * One journal event: when it happened, the event type's key and an optional description.
 */
@Keep
public class Event {
    private int uid;

    @Expose
    private Date time;

    @Expose
    private String key;

    @Expose
    private String description;

    public Event() {
    }

    public Event(JournalEventType eventType, String description) {
        this.time = new Date();
        this.key = eventType.getKey();
        this.description = description;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return uid + ": " + DateConverter.dateToTimestamp(time) + " " + key
                + (description == null ? "" : " - " + description);
    }
}
