/*
 * Binder client proxy that gets an Account from a remote IAccountAccessor. getAccount sends
 * transaction 2 carrying only the interface token, lets readException rethrow a remote failure,
 * then reads a parcelable Account from the reply.
 */
package ru.valtavo.app;

import reader.ParcelHelper;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy implements DiComponent, IInterface {
    public final IBinder binder;

    public AccountAccessorProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Account account = (Account) ParcelHelper.readParcelable(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
