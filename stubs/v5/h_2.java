/* Stand-in: forwards the obfuscated name v5.h_2 to okhttp's okhttp3.internal.http2.PushObserver (a = CANCEL). */
package v5;

import okhttp3.internal.http2.PushObserver;

public final class h_2 {
    public static final PushObserver a = PushObserver.CANCEL;

    private h_2() {
    }
}
