/*
 * Checks a recovery password against a hash kept in the "PoliciesAuthPrefs" store of its own
 * LogonAttemptTracker, and publishes whether it is unlocked through loginStateSubject. saveSecret
 * stores the hash and its algorithm name. verifyRecoveryPassword hashes the UTF-8 bytes with that
 * algorithm, then either unlocks and clears an expired lockout or locks and records a failure.
 */
package app.auth;

import android.content.Context;

import P3.c_2;

import R4.i;

import ru.meldator.vipnetandroidclient.main.Utils;
import kotlin.text.Charsets;

public final class RecoveryPasswordChecker {
    public final LogonAttemptTracker tracker;
    public final c_2 loginStateSubject;
    public boolean locked;

    public RecoveryPasswordChecker(final Context context) {
        i.f(context, "context");
        this.tracker = new LogonAttemptTracker(context, "PoliciesAuthPrefs");
        this.loginStateSubject = new c_2();
        this.locked = true;
        // Matches the starting locked value; the subject always carries the inverse of locked.
        this.loginStateSubject.accept(Boolean.FALSE);
    }

    public final void setLocked(final boolean locked) {
        this.locked = locked;
        final Boolean unlocked = !locked;
        this.loginStateSubject.accept(unlocked);
    }

    /**
     * The hash and the algorithm are committed in two separate edits, hash first.
     */
    public final void saveSecret(final String s, final String s2) {
        final u3.c_2 edit = ((u3.a_2)this.tracker.prefs.c).edit();
        edit.f("secretPref", s);
        edit.commit();
        final u3.c_2 edit2 = ((u3.a_2)this.tracker.prefs.c).edit();
        edit2.f("secretAlgPref", s2);
        edit2.commit();
    }

    public final boolean verifyRecoveryPassword(final String s) {
        i.f(s, "recoveryPassword");
        final byte[] bytes = s.getBytes(Charsets.UTF_8);
        i.e(bytes, "getBytes(...)");
        final LogonAttemptTracker attemptTracker = this.tracker;
        final String hash64 = Utils.getHash64(bytes, ((u3.a_2)attemptTracker.prefs.c).getString("secretAlgPref", (String)null));
        // A null hash returns false without changing locked or the attempt count.
        if (hash64 == null) {
            return false;
        }
        if (hash64.equals(((u3.a_2)attemptTracker.prefs.c).getString("secretPref", (String)null))) {
            this.setLocked(false);
            // Unlocking does not reset the count while prefs.E() is non-zero.
            attemptTracker.unlockIfExpired();
        }
        else {
            this.setLocked(true);
            attemptTracker.recordFailedAttempt();
        }
        // Returns the inverse of locked, so it is true only after a match.
        return this.locked ^ true;
    }
}
