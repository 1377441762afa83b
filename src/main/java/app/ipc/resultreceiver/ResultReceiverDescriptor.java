/*
 * Binder interface type; its descriptor replaces every dollar sign with a dot.
 */
package app.ipc.resultreceiver;

import android.os.IInterface;

public interface ResultReceiverDescriptor extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
