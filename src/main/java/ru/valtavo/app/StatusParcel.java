/*
 * Parcelable with five int-sized fields, two of them booleans stored as 1 or 0. They are written
 * under ids 1 to 5 inside one outer header.
 */
package ru.valtavo.app;

import app.support.AndroidUtils;
import creator.ParcelableCreator;
import parcelable.AbstractParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcel extends AbstractParcelable {

    public static final Parcelable.Creator<StatusParcel> CREATOR = new ParcelableCreator(4);
    public final int version;
    public final boolean active, locked;
    public final int level;
    public final int count;

    /**
     * The constructor order (version, level, count, active, locked) differs from the wire order,
     * which is version, active, locked, level, count. Callers must pass level and count before the
     * booleans.
     */
    public StatusParcel(int version, int level, int count, boolean active, boolean locked) {
        this.version = version;
        this.active = active;
        this.locked = locked;
        this.level = level;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int objectHeader = AndroidUtils.beginObjectHeader(dest, 20293);
        AndroidUtils.writeShortHeader(dest, 1, 4);
        dest.writeInt(this.version);
        AndroidUtils.writeShortHeader(dest, 2, 4);
        dest.writeInt(this.active ? 1 : 0);
        AndroidUtils.writeShortHeader(dest, 3, 4);
        dest.writeInt(this.locked ? 1 : 0);
        AndroidUtils.writeShortHeader(dest, 4, 4);
        dest.writeInt(this.level);
        AndroidUtils.writeShortHeader(dest, 5, 4);
        dest.writeInt(this.count);
        AndroidUtils.finishObjectHeader(dest, objectHeader);
    }
}
