package A;

import android.content.SharedPreferences;

import java.util.Iterator;

/** Outlined code shared by several classes. */
public final class f_2 {
    private f_2() {
    }

    /**
     * The element of a typed loop that cannot be of the loop's type: it is taken and the failed
     * cast is returned for the caller to throw.
     */
    public static ClassCastException d(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }

    /** Stores a string preference. */
    public static void o(Object preferences, String key, String value) {
        ((SharedPreferences) preferences).edit().putString(key, value).apply();
    }

    public static String g(String first, Object second) {
        return first + second;
    }
}
