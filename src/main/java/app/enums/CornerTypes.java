package app.enums;

/**
 * The helpers of the enums that are kept as ints (value = ordinal + 1, 0 = none): each gives the
 * ordinal of a value and fails on 0.
 */
public final class CornerTypes {
    private CornerTypes() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** The done type of a connection state (UNMERGED, CONFIGURED, STARTED, FINISHED). */
    public static int typeOf(int value) {
        return ordinal(value);
    }

    /** The case of a service action code. */
    public static int fromCode(int value) {
        return ordinal(value);
    }
}
