/*
 * Counts failed logon attempts in a preference store wrapped by prefs and locks out after the
 * tenth. recordFailedAttempt saves each new count, journals every third failure and, on reaching
 * 10, calls prefs.K(900) and then startCountdown. startCountdown runs a one-second Observable for
 * the number of seconds read from prefs.E(). unlockIfExpired clears the count only when prefs.E()
 * reads 0. The constructor restores the saved count and resumes a pending countdown, and every
 * save also stamps the current elapsed realtime.
 */
package app.auth;

import A4.f_2;

import android.content.Context;
import android.os.SystemClock;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import app.wrapper.g_2;

import app.axml.j_2;
import app.axml.r_2;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;

public final class LogonAttemptTracker {
    public static final Logger log = LoggerFactory.getLogger(LogonAttemptTracker.class);
    public int countdownSeconds;
    public Observable countdownObservable;
    /**
     * startCountdown does nothing while this is non-null, so a second call cannot start a second
     * timer.
     */
    public Disposable countdownSubscription;
    public final g_2 prefs;
    public int attemptCount;

    public LogonAttemptTracker(final Context ctx, final String prefsName) {
        this.prefs = new g_2(ctx, prefsName);
        // Restores the saved count; a store with no entry yields 0.
        this.attemptCount = ((u3.a_2) this.prefs.c).getInt("logonAttemptPref", 0);
        final int secs = this.prefs.E();
        final Integer boxedSecs = secs;
        LogonAttemptTracker.log.trace("{}: On-init countdown timer: {} sec", prefsName, boxedSecs);
        // A stored countdown resumes the lock. With no countdown stored, a count of 10 or more is
        // cleared if prefs.E() still reads 0.
        if (secs != 0) {
            this.startCountdown();
        }
        else if (this.attemptCount >= 10) {
            this.unlockIfExpired();
        }
    }

    public final boolean isLockedOut() {
        return this.attemptCount >= 10;
    }

    /**
     * Returns the attempts left after this failure. From 8, the call saves 9 and returns 1. The
     * next call saves 10, starts the countdown and returns 0, and an eleventh returns -1.
     */
    public final int recordFailedAttempt() {
        this.saveAttemptCount(++this.attemptCount);
        // Journals on the 3rd, 6th, 9th and 12th failure, and so on.
        if (this.attemptCount % 3 == 0) {
            MonitoringJournal.addEvent(MonitoringEventType.WRONG_USER_PSW);
        }
        // The tenth failed attempt starts a lockout countdown.
        if (this.attemptCount == 10) {
            // K runs first because startCountdown reads prefs.E() and does nothing when it is 0.
            this.prefs.K(900);
            this.startCountdown();
        }
        return 10 - this.attemptCount;
    }

    /**
     * Attempts left before the lockout: 10 less the failures counted, negative past the tenth.
     */
    public final int getRemainingAttempts() {
        return 10 - this.attemptCount;
    }

    public final boolean unlockIfExpired() {
        if (this.prefs.E() == 0) {
            this.saveAttemptCount(0);
            return true;
        }
        return false;
    }

    public final void startCountdown() {
        final int secs = this.prefs.E();
        // A zero countdown or an existing subscription leaves everything unchanged.
        if (secs != 0 && this.countdownSubscription == null) {
            this.countdownSeconds = secs;
            final Integer boxedSecs = secs;
            LogonAttemptTracker.log.debug("Starting countdown timer: {} sec", boxedSecs);
            // Pinning the count at 10 keeps isLockedOut true for the whole countdown, even when it
            // resumes at init with a lower saved count.
            this.saveAttemptCount(10);
            // take(secs) stops the interval after secs ticks, so with secs of 900 the stream
            // completes after about 15 minutes. share lets further subscribers to
            // countdownObservable reuse the one timer.
            this.countdownSubscription = (this.countdownObservable = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(f_2.b).take(secs).map(new g8.g_2(secs, 1)).share())
                    .subscribe(new j_2(1, this), new r_2(15), new L7.l(4, this));
        }
    }
    
    /**
     * The count and SystemClock.elapsedRealtime, in milliseconds since boot, go into one edit and
     * one commit.
     */
    public final void saveAttemptCount(final int attemptCount) {
        this.attemptCount = attemptCount;
        final u3.c_2 edit = ((u3.a_2)this.prefs.c).edit();
        edit.d(attemptCount, "logonAttemptPref");
        edit.e(SystemClock.elapsedRealtime(), "logonCountdownBootTimePref");
        edit.commit();
    }
}
