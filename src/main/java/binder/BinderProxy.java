/*
 * Wraps a remote IBinder and returns it unchanged from asBinder.
 */
package binder;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return remote;
   }
}
