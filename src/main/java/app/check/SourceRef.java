package app.check;

/**
 * Wraps a single BiometricSettings reference. The field is final but may be null.
 */
public final class SourceRef {
    public final BiometricSettings source;

    public SourceRef(BiometricSettings source) {
        this.source = source;
    }
}
