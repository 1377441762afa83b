/*
 * Parcelable holding a status, two booleans, a UID array, a mode and a second UID array. It is
 * written as tagged fields 1 to 6 in that order, inside one outer header opened with 20293 first
 * and closed last.
 */
package ru.valtavo.app;

import app.support.AndroidUtils;
import creator.ParcelableCreator;
import parcelable.AbstractParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class NetworkRulesParcel extends AbstractParcelable {

    public static final Parcelable.Creator<NetworkRulesParcel> CREATOR = new ParcelableCreator(6);
    public final StatusParcel status;
    public final boolean enabled, forced;
    public final int[] allowedUids;
    public final int mode;
    public final int[] blockedUids;

    public NetworkRulesParcel(StatusParcel status, boolean enabled, boolean forced, int[] allowedUids, int mode, int[] blockedUids) {
        this.status = status;
        this.enabled = enabled;
        this.forced = forced;
        this.allowedUids = allowedUids;
        this.mode = mode;
        this.blockedUids = blockedUids;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int objectHeader = AndroidUtils.beginObjectHeader(dest, 20293);
        AndroidUtils.writeParcelableField(dest, 1, this.status, flags);
        // Each boolean is written as an int, 1 for true and 0 for false, after a short header
        // giving its field id and size 4.
        AndroidUtils.writeShortHeader(dest, 2, 4);

        dest.writeInt(this.enabled ? 1 : 0);
        AndroidUtils.writeShortHeader(dest, 3, 4);

        dest.writeInt(this.forced ? 1 : 0);
        int[] iArr = this.allowedUids;

        // A null array writes nothing at all, so field 4 or 6 is absent rather than encoded as
        // empty. A non-null array gets its own header, which is closed before the next field
        // starts.
        if (iArr != null) {
            int objectHeader3 = AndroidUtils.beginObjectHeader(dest, 4);
            dest.writeIntArray(iArr);
            AndroidUtils.finishObjectHeader(dest, objectHeader3);
        }

        AndroidUtils.writeShortHeader(dest, 5, 4);
        dest.writeInt(this.mode);
        int[] iArr2 = this.blockedUids;

        if (iArr2 != null) {
            int objectHeader4 = AndroidUtils.beginObjectHeader(dest, 6);
            dest.writeIntArray(iArr2);
            AndroidUtils.finishObjectHeader(dest, objectHeader4);
        }
        AndroidUtils.finishObjectHeader(dest, objectHeader);
    }
}
