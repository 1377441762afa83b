/*
 * Local binder for a ResultReceiver. It registers itself under the shared descriptor, and on
 * transaction 1 it reads a result code and an optional Bundle and passes both to the receiver's
 * onReceiveResult.
 */
package app.ipc.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements ResultReceiverDescriptor {
    public static final int NO_FLAGS = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver resultReceiver) {
        this.receiver = resultReceiver;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i2, Parcel parcel, Parcel parcel2, int i3) throws RemoteException {
        String str = DESCRIPTOR;
        // Codes from 1 to 16777215 require the caller's interface token to match the descriptor
        // before anything is read.
        if (i2 >= 1 && i2 <= 16777215) {
            parcel.enforceInterface(str);
        }
        if (i2 == 1598968902) {
            parcel2.writeString(str);
            return true;
        } else if (i2 != 1) {
            return super.onTransact(i2, parcel, parcel2, i3);
        } else {
            int resultCode = parcel.readInt();
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // A zero flag int means no bundle and delivers null; any other value is followed by
            // the parcelled bundle.
            Bundle bundle = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
            this.receiver.onReceiveResult(resultCode, bundle);
            return true;
        }
    }
}
