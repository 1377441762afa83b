package app.strings;

/** Text helpers of the notification texts. */
public final class CornerTypes {
    private CornerTypes() {
    }

    /** A builder holding the text. */
    public static StringBuilder toBuilder(String text) {
        return new StringBuilder(text);
    }
}
