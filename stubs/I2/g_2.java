/*
 * Stand-in: Firebase's FirebaseApp (firebase-common, not served: plain stand-in) as firebase
 * messaging's request builder reads it, under the obfuscated name I2.g_2: a() = the check that it
 * was not deleted, a = the application context, b_2 = its name, c = its options (b = the app id).
 */
package I2;

import android.content.Context;

public final class g_2 {
    public final Context a;
    public final String b_2;
    public final Options c;
    private boolean deleted;

    public g_2(Context context, String name, String applicationId) {
        this.a = context.getApplicationContext();
        this.b_2 = name;
        this.c = new Options(applicationId);
    }

    public static final class Options {
        public final String b;

        public Options(String applicationId) {
            this.b = applicationId;
        }
    }

    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted = true;
    }
}
