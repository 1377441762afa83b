package app.policy2;

/**
 * Outcome of applying a new signed policy configuration; message is the text reported back for a
 * failure.
 */
public enum ApkCheckResult {
    SUCCESS("Policies configuration applied"),
    ERROR_PARSE("Cannot parse the policies configuration"),
    ERROR_SIGNATURE("Signature check of the policies configuration failed"),
    ERROR_VERSION("Unsupported policies configuration version");

    public final String message;

    ApkCheckResult(String message) {
        this.message = message;
    }
}
