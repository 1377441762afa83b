package A;

import android.content.SharedPreferences;

import java.util.Iterator;

/**
 * Shared code that several call sites of the app hand off to: a preference write, a two-part
 * join, and the error of a notation list whose elements are never of the expected type.
 * Written from its callers.
 */
public final class f_2 {
    private f_2() {
    }

    /** Stores the string under the key and applies the edit. */
    public static void o(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The two parts joined. */
    public static String g(String first, Object second) {
        return first + second;
    }

    /**
     * Takes the next element of a notation list, which never has the notation type the caller
     * reads it as, and gives the cast failure to throw.
     */
    public static RuntimeException d(Iterator iterator) {
        Object element = iterator.next();
        return new ClassCastException(element == null ? "null" : element.getClass().getName());
    }
}
