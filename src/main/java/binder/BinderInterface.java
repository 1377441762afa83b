package binder;

import android.os.IInterface;

/** A binder interface of the app (the AIDL interface type its stubs and proxies share). */
public interface BinderInterface extends IInterface {
}
