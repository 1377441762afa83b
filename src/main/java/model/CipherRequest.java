package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data of an SDK encrypt or decrypt call (ServiceStub codes 7, 8, 13, 14). It travels as its
 * length followed by the byte array, as the service writes the resulting blob back.
 */
public final class CipherRequest implements Parcelable {
    public byte[] data;

    public CipherRequest(byte[] data) {
        this.data = data;
    }

    public static final Creator<CipherRequest> CREATOR = new Creator<CipherRequest>() {
        @Override
        public CipherRequest createFromParcel(Parcel parcel) {
            byte[] data = new byte[parcel.readInt()];
            parcel.readByteArray(data);
            return new CipherRequest(data);
        }

        @Override
        public CipherRequest[] newArray(int size) {
            return new CipherRequest[size];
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
