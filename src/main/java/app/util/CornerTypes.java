package app.util;

/**
 * The helpers of the status codes kept as ints (code = ordinal + 1, 0 = none) that the check list
 * reads: the ordinal of a code and whether a code is a given one.
 */
public final class CornerTypes {
    private CornerTypes() {
    }

    public static int stateOf(int code) {
        if (code == 0) {
            throw null;
        }
        return code - 1;
    }

    public static boolean matches(int code, int other) {
        return code == other;
    }
}
