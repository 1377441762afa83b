/*
 * Lists the keysetup modes, each pairing a view id with a CallbackDispatcher, and reports whether
 * more than one mode passes its checker.
 */
package app.keysetup;

import app.animation.CallbackDispatcher;
import ru.meldator.vipnetandroidclient.R;

public enum KeysetupMode {
    ROC(R.id.keysetup_roc_layout, new CallbackDispatcher(17)),
    MANUAL(R.id.keysetup_manual_card, new CallbackDispatcher(18));

    public final CallbackDispatcher checker;
    public final int labelRes;

    KeysetupMode(int i, CallbackDispatcher checker) {
        this.labelRes = i;
        this.checker = checker;
    }

    public static boolean isMultipleAvailable() {
        int count = 0;
        for (KeysetupMode mode : values()) {
            if (mode.checker.isNotCertified())
                count++;
        }
        // With the two modes declared here, this is true only when both checkers report
        // isNotCertified.
        return count > 1;
    }

}
