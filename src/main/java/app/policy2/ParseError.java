package app.policy2;

/** Outcome of reading a signed qualified-devices list; message is the text reported back. */
public enum ParseError {
    SUCCESS("Qualified devices list accepted"),
    ERROR_PARSE("Cannot parse the qualified devices list"),
    ERROR_SIGNATURE("Signature check of the qualified devices list failed"),
    ERROR_VERSION("Unsupported qualified devices list version"),
    ERROR_TOO_BIG("The qualified devices list is too big");

    public final String message;

    ParseError(String message) {
        this.message = message;
    }
}
