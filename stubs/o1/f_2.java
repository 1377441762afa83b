/*
 * Stand-in: the object under the obfuscated name o1.f_2 that the app's merged provider builds from
 * a context and an o1.d_2 configuration; it keeps both.
 */
package o1;

import android.content.Context;

public class f_2 {
    public final Context a;
    public final d_2 b;

    public f_2(Context context, d_2 config) {
        this.a = context;
        this.b = config;
    }
}
