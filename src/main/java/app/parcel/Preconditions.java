package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel reading of the app's binder stubs. */
public final class Preconditions {
    private Preconditions() {
    }

    /** A value written as a presence flag (0 = null) followed by the value itself. */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }
}
