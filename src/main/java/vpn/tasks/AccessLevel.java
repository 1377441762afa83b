/*
 * Enumerates access levels, each pairing a numeric code with a PrivilegeLevel. toString shows the
 * privilege name, and parceling writes only the code.
 */
package vpn.tasks;

import parcelables.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;

public enum AccessLevel implements Parcelable {
    /**
     * DEFAULT and MAXIMUM both map to PrivilegeLevel.MAXIMUM, so their toString text is the same;
     * only the code (32 or 50) tells them apart.
     */
    DEFAULT(32, PrivilegeLevel.MAXIMUM),

    MIN(48, PrivilegeLevel.MIN),
    MEDIUM(49, PrivilegeLevel.MEDIUM),
    MAXIMUM(50, PrivilegeLevel.MAXIMUM),
    SPECIAL(51, PrivilegeLevel.SPECIAL);


    public static final Creator<AccessLevel> CREATOR = new ParcelableCreator(15);
    public final PrivilegeLevel privilegeLevel;
    public final int code;


    AccessLevel(int code, PrivilegeLevel privilegeLevel) {
        this.code = code;
        this.privilegeLevel = privilegeLevel;
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public String toString() {
        return privilegeLevel.name();
    }



    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the code is written, so reading back must map the code to a constant.
        out.writeInt(code);
    }



}
