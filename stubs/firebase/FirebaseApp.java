// Stand-in: Firebase's FirebaseApp (firebase-common, not served: plain stand-in) under the
// obfuscated name firebase.FirebaseApp: a = the application context, a() = the check that it was
// not deleted, c() = its persistence key.
package firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context a;
    public final String name;
    private boolean deleted;

    public FirebaseApp(Context context, String name) {
        this.a = context.getApplicationContext();
        this.name = name;
    }

    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public String c() {
        return name;
    }

    /** The same check as a() under its readable name. */
    public void checkActive() {
        a();
    }

    /** The same key as c() under its readable name. */
    public String persistenceKey() {
        return c();
    }

    public void delete() {
        deleted = true;
    }
}
