/*
 * Stand-in for the builder of androidx.security.crypto.EncryptedSharedPreferences (security-crypto, not
 * served here) under its obfuscated name u3.b: j is the preferences file name, a() opens it.
 */
package u3;

import android.content.Context;

public final class b {
    public final Context context;
    public String j;

    public b(Context context) {
        this.context = context;
    }

    public a_2 a() {
        return new a_2(context.getSharedPreferences(j, Context.MODE_PRIVATE));
    }
}
