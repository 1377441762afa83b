/*
 * Wraps an activity's result code with its optional returned Intent so the pair can be logged and
 * parceled. The CREATOR has to read the parcel in the order writeToParcel writes it.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHolder implements Parcelable {
    public static final Parcelable.Creator<ActivityResultHolder> CREATOR = new android.support.v4.media.session.a_2(14);
    public final Intent data;
    public final int resultCode;

    public ActivityResultHolder(Intent intent, int i) {
        this.resultCode = i;
        this.data = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED. Any other code prints as a number, so 3
        // gives resultCode=3.
        if (i != -1) {
            sb.append(i != 0 ? String.valueOf(i) : "RESULT_CANCELED");
        } else {
            sb.append("RESULT_OK");
        }
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // A 0/1 flag comes before the Intent so a reader knows whether one follows. A null Intent
        // writes only the 0.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
