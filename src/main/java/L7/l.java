package L7;

import app.auth.LogonAttemptTracker;

import io.reactivex.functions.Action;

/**
 * Rx completion action chosen by kind; target is what the kind acts on. Kind 4 ends the lockout
 * countdown of a LogonAttemptTracker.
 */
public final class l implements Action {
    public final int kind;
    public final Object target;

    public l(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        LogonAttemptTracker tracker = (LogonAttemptTracker) this.target;
        // The countdown has run out: no seconds are left or stored, the finished subscription is
        // dropped so a later lockout can start a new one, and the attempt count is cleared.
        tracker.countdownSeconds = 0;
        tracker.countdownSubscription = null;
        tracker.prefs.K(0);
        tracker.unlockIfExpired();
    }
}
