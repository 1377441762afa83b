/*
 * Stand-in for the obfuscated name A2.e_2 (R8 merged): a holder of the context (a) that the
 * biometric manager and the update listener registry are built from; kind as given by the app.
 */
package A2;

import android.content.Context;

public final class e_2 {
    public final Context a;
    public final int b;

    public e_2(Context context, int kind) {
        this.a = context;
        this.b = kind;
    }
}
