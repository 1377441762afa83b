// Stand-in: forwards the renamed name permissions.PermissionChecks to
// androidx.core.content.ContextCompat (androidx core).
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionChecks {
    private PermissionChecks() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
