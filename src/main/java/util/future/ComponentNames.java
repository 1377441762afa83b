package util.future;

/**
 * String building for messages and toString texts: the pieces are joined in order, without
 * separators of its own.
 */
public final class ComponentNames {
    private ComponentNames() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the value and then the suffix to the builder and returns the text. */
    public static String buildWithStrings(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends the number and then the suffix to the builder and returns the text. */
    public static String buildWithInt(StringBuilder sb, String suffix, int value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
