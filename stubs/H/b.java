/* Stand-in: forwards the obfuscated name H.b to androidx.core.content.ContextCompat (core): a = checkSelfPermission, c = getColorStateList. */
package H;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class b {
    private b() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static ColorStateList c(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
