package app.axml;

import app.auth.LogonAttemptTracker;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer chosen by kind. Kind 15: an error of the logon lockout countdown, which is
 * only logged.
 */
public final class r_2 implements Consumer<Throwable> {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        switch (kind) {
            case 15:
                LogonAttemptTracker.log.error("Countdown timer error", error);
                return;
            default:
                throw new IllegalStateException("No body for kind " + kind);
        }
    }
}
