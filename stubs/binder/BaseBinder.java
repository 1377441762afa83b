/*
 * Stand-in: play-services-basement's internal binder base (com.google.android.gms.internal.common,
 * obfuscated there) under the name binder.BaseBinder: a Binder for the given interface descriptor
 * whose transactions go to dispatchTransaction.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseBinder extends Binder implements IInterface {
    protected BaseBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > FIRST_CALL_TRANSACTION + 0xffffff - 1) {
            return super.onTransact(code, data, reply, flags);
        }
        return dispatchTransaction(code, data, reply);
    }
}
