package app.text;

/** Text helpers of the policy code. */
public final class StoreUtils {
    private StoreUtils() {
    }

    /** The text without leading and trailing whitespace (as Kotlin's CharSequence.trim()). */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean blank = Character.isWhitespace(text.charAt(startFound ? end : start));
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!blank) {
                    break;
                }
                end--;
            }
        }
        return text.subSequence(start, end + 1);
    }
}
