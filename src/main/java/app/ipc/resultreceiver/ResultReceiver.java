/*
 * Parcelable receiver for result codes and bundles sent across processes; subclasses override
 * onReceiveResult, which does nothing here.
 */
package app.ipc.resultreceiver;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new android.support.v4.media.session.a_2(13);
    public ResultReceiverDescriptor binder;

    public void onReceiveResult(int i2, Bundle bundle) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i2) {
        // The stub is created once under the lock, so every parcel of this receiver carries the
        // same binder.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new ResultReceiverStub(this);
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
