package app.unlock;

/**
 * The app lock types as bits of the app lock mask: 1 = PIN code, 2 = password, 4 = biometrics;
 * 8 is the last bit the settings screen looks at (it has no name of its own).
 */
public final class LockTypes {
    public static final int[] VALUES = {1, 2, 4, 8};

    private LockTypes() {
    }
}
