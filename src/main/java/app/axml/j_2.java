package app.axml;

import app.auth.LogonAttemptTracker;

import io.reactivex.functions.Consumer;

/**
 * Rx value consumer chosen by kind; target is what the kind acts on. Kind 1 takes a tick of the
 * lockout countdown of a LogonAttemptTracker: the seconds left are kept and stored, so a tracker
 * made later (or after a restart) resumes the countdown where it stood.
 */
public final class j_2 implements Consumer {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1: {
                LogonAttemptTracker tracker = (LogonAttemptTracker) this.target;
                int secondsLeft = (Integer) value;
                tracker.countdownSeconds = secondsLeft;
                tracker.prefs.K(secondsLeft);
                return;
            }
            default:
                throw new IllegalStateException("No body for kind " + kind);
        }
    }
}
