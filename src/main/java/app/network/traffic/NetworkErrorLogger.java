/*
 * Reports errors from two reactive streams of the NetworkInfoFragment screen: each shared instance
 * tags the Throwable it receives with its own label and passes it to
 * ErrorReporter2.logAndCheckDeadSystem.
 */
package app.network.traffic;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.vpn.ErrorReporter2;

public final class NetworkErrorLogger extends Lambda implements Function1 {
    public final int kind;
    public static final NetworkErrorLogger firstErrorHandler = new NetworkErrorLogger(1, 0);
    public static final NetworkErrorLogger secondErrorHandler = new NetworkErrorLogger(1, 1);

    public NetworkErrorLogger(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 uses the first label, and every other kind, including 1, uses the second. The
        // argument must be a Throwable or the cast fails.
        switch (this.kind) {
            case 0:
                ErrorReporter2.logAndCheckDeadSystem("NetworkInfoFragment:RxError1:", (Throwable) obj);
                break;
            default:
                ErrorReporter2.logAndCheckDeadSystem("NetworkInfoFragment:RxError2:", (Throwable) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
