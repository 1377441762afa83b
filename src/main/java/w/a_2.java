package w;

/** The app's shared string-building helper (an outlined StringBuilder sequence). */
public final class a_2 {
    private a_2() {
    }

    /** Appends the two texts to the builder and returns its whole text. */
    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
