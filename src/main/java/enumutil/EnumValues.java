package enumutil;

/**
 * The position of an enum constant in its declaration, for the switches that branch on it.
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static int ordinalOf(Enum<?> value) {
        return value.ordinal();
    }
}
