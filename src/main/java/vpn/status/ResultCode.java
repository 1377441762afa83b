/*
 * Result code with an optional message, where toString and parceling both use the name from
 * VpnEnumUtils.resultCodeName rather than the int.
 */
package vpn.status;

import app.vpn.util.VpnEnumUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelableCreator;

public final class ResultCode implements Parcelable {
    public static final Creator<ResultCode> CREATOR = new ParcelableCreator(11);
    public int code;
    public String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ResultCode() {
    }

    public final String toString() {
        boolean empty = TextUtils.isEmpty(this.message);
        int code = this.code;
        // A null or empty message prints only the name; otherwise the output is "name: message".
        if (empty) {
            return VpnEnumUtils.resultCodeName(code);
        }
        return VpnEnumUtils.resultCodeName(code) + ": " + this.message;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The int itself is not written: the parcel gets its name string and then the message.
        String str = VpnEnumUtils.resultCodeName(this.code);
        parcel.writeString(str);
        parcel.writeString(this.message);
    }

    public static ResultCode fromCode(int code) {
        // The empty message makes toString print just the name, so fromCode(c).toString() equals
        // resultCodeName(c).
        return new ResultCode(code, "");
    }
}
