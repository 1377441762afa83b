package vpn.status;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data of an SDK encrypt or decrypt call (ServiceStub codes 7, 8, 13, 14). It travels as its
 * length followed by the byte array, as the service writes the resulting blob back.
 */
public final class CaltaLioCipherRequest implements Parcelable {
    public byte[] data;

    public CaltaLioCipherRequest(byte[] data) {
        this.data = data;
    }

    public static final Creator<CaltaLioCipherRequest> CREATOR = new Creator<CaltaLioCipherRequest>() {
        @Override
        public CaltaLioCipherRequest createFromParcel(Parcel parcel) {
            byte[] data = new byte[parcel.readInt()];
            parcel.readByteArray(data);
            return new CaltaLioCipherRequest(data);
        }

        @Override
        public CaltaLioCipherRequest[] newArray(int size) {
            return new CaltaLioCipherRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(data.length);
        out.writeByteArray(data);
    }
}
