/*
 * Holds one logged event: its time, key, severity text, optional extra info, and whether it has
 * been sent. The event-type constructor fills the time, key and severity, and the database fills
 * uid and sent. Gson writes only the four @Expose fields with their serialized names, so uid and
 * sent never reach the serialized form.
 */
package ru.meldator.caltalio.nvs.room;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.meldator.caltalio.nvs.MonitoringEventType;

@Keep
public final class Event {
    private boolean sent;
    /**
     * Uid is kept out of Gson in both directions. A value of 0 means not yet stored, and the
     * insert query turns 0 into NULL.
     */
    @Expose(deserialize = false, serialize = false)
    private int uid;
    @Expose
    @SerializedName("time")
    private Date time;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("severity")
    private String severity;
    @Expose
    @SerializedName("extraInfo")
    private String extraInfo;

    public Event() {
    }

    public Event(MonitoringEventType type, String extraInfo) {
        // The time is taken from the clock at construction, not at insertion. The severity is
        // stored as its key text rather than as the type object.
        this.time = new Date(System.currentTimeMillis());
        this.key = type.getKey();
        this.severity = type.getSeverity().getSeverityKey();
        this.extraInfo = extraInfo;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final String getKey() {
        return key;
    }

    public final boolean getSent() {
        return sent;
    }

    public final String getSeverity() {
        return severity;
    }

    public final Date getTime() {
        return time;
    }

    public final int getUid() {
        return uid;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setSent(boolean sent) {
        this.sent = sent;
    }

    public final void setSeverity(String severity) {
        this.severity = severity;
    }

    public final void setTime(Date time) {
        this.time = time;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * The output has the shape "uid: time: severity> key [extraInfo] - pending". The bracketed
     * part is dropped when extraInfo is null, and the time prints as null when it is unset.
     */
    @Override
    public String toString() {
        int uid = this.uid;
        Date time = this.time;
        String formattedTime = time != null ? DateConverterKt.formatAsISO8601(time) : null;
        String severity = this.severity;
        String key = this.key;
        String text = uid + ": " + formattedTime + ": " + severity + "> " + key;
        String extraInfo = this.extraInfo;
        return (extraInfo != null ? text + " [" + extraInfo + "]" : text) + (sent ? " - sent" : " - pending");
    }
}
