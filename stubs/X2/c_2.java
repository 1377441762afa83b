/*
 * Stand-in: Firebase's FirebaseInstallations (not served: plain stand-in) under the obfuscated
 * name X2.c_2: c() = the installation id, d() = the auth token (X2.a_2). There is no
 * installations service on this host: both tasks fail.
 */
package X2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class c_2 implements d_2 {
    public Task<String> c() {
        return Tasks.forException(new IOException("Firebase installations are not available"));
    }

    public Task<a_2> d() {
        return Tasks.forException(new IOException("Firebase installations are not available"));
    }
}
