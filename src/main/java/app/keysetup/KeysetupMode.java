package app.keysetup;

import app.animation.CallbackDispatcher;

/**
 * Key-setup choices, each with a label resource and the checker counted by isMultipleAvailable.
 */
public enum KeysetupMode {
    ROC(2131296807, new CallbackDispatcher(17)),
    MANUAL(2131296806, new CallbackDispatcher(18));

    public final CallbackDispatcher checker;
    public final int labelRes;

    KeysetupMode(int i, CallbackDispatcher checker) {
        this.labelRes = i;
        this.checker = checker;
    }

    /**
     * True only when at least two modes pass isNotCertified; with the two modes listed, that means
     * both.
     */
    public static boolean isMultipleAvailable() {
        int count = 0;
        for (KeysetupMode mode : values()) {
            if (mode.checker.isNotCertified())
                count++;
        }
        return count > 1;
    }

}
