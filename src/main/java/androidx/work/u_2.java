package androidx.work;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's shared helper: string lookups and joins, the hash steps of the message classes, and
 * the runtime permission checks of the activities. Written from its callers.
 */
public final class u_2 {
    private u_2() {
    }

    /** The string with the given id; {@code what} names the call for the null check. */
    public static String p(Context context, int id, String what) {
        String text = context.getString(id);
        if (text == null) {
            throw new NullPointerException(what);
        }
        return text;
    }

    /** First hash steps of a message: ((descriptor hash + seed) * a + field) * b. */
    public static int j(Object descriptor, int seed, int a, int field, int b) {
        return ((descriptor.hashCode() + seed) * a + field) * b;
    }

    /** Next hash step of a message: (hash * a + field) * b. */
    public static int g(int hash, int a, int field, int b) {
        return (hash * a + field) * b;
    }

    /** (value hash + hash) * factor. */
    public static int i(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    public static String s(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String m(int value, String prefix) {
        return prefix + value;
    }

    public static String n(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String r(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String t(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /**
     * The permission of the given kind (2: reading external storage, 3: writing it, 4: posting
     * notifications).
     */
    public static String f(int kind) {
        switch (kind) {
            case 2:
                return "android.permission.READ_EXTERNAL_STORAGE";
            case 3:
                return "android.permission.WRITE_EXTERNAL_STORAGE";
            case 4:
                return "android.permission.POST_NOTIFICATIONS";
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /** Whether every one of the permissions is granted. */
    public static boolean b(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions with the given request code. */
    public static void e(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * After a permission answer: runs onGranted when all are granted now, else onDenied. An empty
     * answer (an interrupted request) counts as denied.
     */
    public static void d(Activity activity, String[] permissions, Runnable onGranted, Runnable onDenied) {
        if (permissions.length > 0 && b(activity, permissions)) {
            onGranted.run();
        } else {
            onDenied.run();
        }
    }
    /** Whether the permissions of the given kinds (see f) are all granted. */
    public static boolean b(Activity activity, int[] kinds) {
        return b(activity, names(kinds));
    }

    /** Asks for the permissions of the given kinds (see f) with the given request code. */
    public static void e(Activity activity, int requestCode, int[] kinds) {
        e(activity, requestCode, names(kinds));
    }

    private static String[] names(int[] kinds) {
        String[] permissions = new String[kinds.length];
        for (int n = 0; n < kinds.length; n++) {
            permissions[n] = f(kinds[n]);
        }
        return permissions;
    }
}
