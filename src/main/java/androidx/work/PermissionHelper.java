package androidx.work;

import android.app.Activity;

/**
 * The app's runtime permission helper under its plain names; the same checks as u_2's b, e and d.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        return u_2.b(activity, permissions);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        u_2.e(activity, requestCode, permissions);
    }

    public static void handlePermissionsResult(Activity activity, String[] permissions, Runnable onGranted, Runnable onDenied) {
        u_2.d(activity, permissions, onGranted, onDenied);
    }
}
