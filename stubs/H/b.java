/* Stand-in: forwards the obfuscated name H.b to androidx.core.content.ContextCompat (core). */
package H;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b {
    private b() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
