package enums;

/**
 * The helpers of the enums that are kept as ints (value = ordinal + 1, 0 = none): the values of
 * such an enum and the ordinal of one of them.
 */
public final class CornerTypes {
    private CornerTypes() {
    }

    /** The values of an enum with the given number of constants, in order. */
    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
