/*
 * Wraps a remote binder that asBinder returns as is; it is null until assigned.
 */
package app.ipc.resultreceiver;

import android.os.IBinder;

public final class ResultReceiverProxy implements ResultReceiverDescriptor {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
