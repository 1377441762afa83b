package util;

/**
 * String building helpers the network state uses.
 */
public final class CornerTypes {
    private CornerTypes() {
    }

    /** A builder holding text followed by the separator, for the caller to go on appending. */
    public static StringBuilder withSeparator(String text, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append(separator);
        return sb;
    }
}
