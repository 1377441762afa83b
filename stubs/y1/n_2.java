/*
 * Stand-in: the cloud-messaging MessengerIpcClient (not served: plain stand-in) under the
 * obfuscated name y1.n_2: a(context) = the client, d = the next request id, b(request) = send to
 * Play services, which this host does not have (the task fails with SERVICE_NOT_AVAILABLE).
 */
package y1;

import android.content.Context;

import java.io.IOException;

public final class n_2 {
    private static n_2 instance;

    public int d;

    public static synchronized n_2 a(Context context) {
        if (instance == null) {
            instance = new n_2();
        }
        return instance;
    }

    public S1.q_2 b(m request) {
        return S1.q_2.k(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
