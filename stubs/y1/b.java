/*
 * Stand-in: Play services' cloud-messaging Rpc (com.google.android.gms.cloudmessaging, not served:
 * plain stand-in) under the obfuscated name y1.b: h = its request counter, b = the context, c = the
 * Play services metadata (C.f_2), a(bundle) = send through the instance-id service, which this host
 * does not have (the task fails with MISSING_INSTANCEID_SERVICE).
 */
package y1;

import android.content.Context;

import java.io.IOException;

public final class b {
    public static int h;

    public final Context b;
    public final C.f_2 c;

    public b(Context context) {
        this.b = context;
        this.c = new C.f_2();
    }

    public S1.q_2 a(android.os.Bundle bundle) {
        return S1.q_2.k(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
