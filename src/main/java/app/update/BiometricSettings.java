package app.update;

/** A version string that does not parse in strict mode. */
public final class BiometricSettings extends Exception {
    public BiometricSettings(String message) {
        super(message);
    }
}
