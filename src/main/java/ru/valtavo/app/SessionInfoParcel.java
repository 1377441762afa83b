/*
 * Parcelable record of three ints, two longs, two strings and two more ints. They are written as
 * tagged fields 1 to 9 in constructor order, inside one outer header opened with 20293 first and
 * closed last.
 */
package ru.valtavo.app;

import app.support.AndroidUtils;
import creator.ParcelableCreator;
import parcelable.AbstractParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfoParcel extends AbstractParcelable {

    public static final Parcelable.Creator<SessionInfoParcel> CREATOR = new ParcelableCreator(3);
    public final int code;
    public final int major;
    public final int minor;
    public final long startTime;
    public final long endTime;
    public final String title;
    public final String message;
    public final int flags;
    public final int retries;

    public SessionInfoParcel(int code, int major, int minor, long startTime, long endTime, String title, String message, int flags, int retries) {
        this.code = code;
        this.major = major;
        this.minor = minor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.message = message;
        this.flags = flags;
        this.retries = retries;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int parcelData = AndroidUtils.beginObjectHeader(parcel, 20293);
        int i = 4;

        AndroidUtils.writeShortHeader(parcel, 1, i);
        parcel.writeInt(this.code);

        AndroidUtils.writeShortHeader(parcel, 2, i);
        parcel.writeInt(this.major);

        AndroidUtils.writeShortHeader(parcel, 3, i);
        parcel.writeInt(this.minor);

        // The size given to writeShortHeader follows the value type: 4 before each writeInt and 8
        // before each writeLong.
        AndroidUtils.writeShortHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);

        AndroidUtils.writeShortHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        // Title and message use writeStringField under ids 6 and 7, with no short header written
        // here.
        AndroidUtils.writeStringField(parcel, 6, this.title);
        AndroidUtils.writeStringField(parcel, 7, this.message);

        AndroidUtils.writeShortHeader(parcel, 8, 4);
        parcel.writeInt(this.flags);

        AndroidUtils.writeShortHeader(parcel, 9, 4);
        parcel.writeInt(this.retries);

        AndroidUtils.finishObjectHeader(parcel, parcelData);
    }
}
