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

    /** The permissions of the given kinds, as u_2.f names them. */
    public static String[] names(int[] kinds) {
        String[] names = new String[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            names[i] = u_2.f(kinds[i]);
        }
        return names;
    }

    public static boolean hasPermissions(Activity activity, int[] kinds) {
        return hasPermissions(activity, names(kinds));
    }

    public static void requestPermissions(Activity activity, int requestCode, int[] kinds) {
        requestPermissions(activity, requestCode, names(kinds));
    }

    public static void handlePermissionsResult(Activity activity, String[] permissions, Runnable onGranted, Runnable onDenied) {
        u_2.d(activity, permissions, onGranted, onDenied);
    }
}
