package w;

/**
 * Shared end of string building: appends the value and the closing text to the builder and
 * returns the whole string. Written from its callers.
 */
public final class a_2 {
    private a_2() {
    }

    public static String d(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
