/*
 * Rebuilds VersionRequirement objects from a Parcel and allocates VersionRequirement arrays of the
 * requested size for Android parceling.
 */
package app.update;

import android.os.Parcel;
import android.os.Parcelable;

import ru.meldator.vipnetandroidclient.upgrade.VersionRequirement;

public final class VersionRequirementCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VersionRequirement(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VersionRequirement[i];
    }
}
