package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.version.library.AppHolder;
import ru.meldator.vipnetandroidclient.main.Utils;

/**
 * Recovery password of the policies screen: the workstation sets its hash ("policies:set-password"
 * stores hash and algorithm); a wrong password keeps or puts the screen locked and counts, the
 * right one unlocks it and clears the count.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryPasswordTest {

    @Test
    public void wrongRecoveryPasswordCountsAndTheRightOneUnlocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        RecoveryPasswordChecker checker = AppHolder.getSharedStore().preferences.policiesAuthorizationController();
        checker.saveSecret(Utils.getHash64("recover-me".getBytes(StandardCharsets.UTF_8), "SHA-256"), "SHA-256");
        Boolean[] unlocked = new Boolean[1];
        checker.loginStateSubject.subscribe(value -> unlocked[0] = (Boolean) value);
        assertFalse(unlocked[0]);

        assertFalse(checker.verifyRecoveryPassword("wrong"));
        assertEquals(9, checker.tracker.getRemainingAttempts());
        assertFalse(unlocked[0]);

        assertTrue(checker.verifyRecoveryPassword("recover-me"));
        assertTrue(unlocked[0]);
        assertEquals(10, checker.tracker.getRemainingAttempts());

        // A wrong password after the right one is refused and locks the screen again.
        assertFalse(checker.verifyRecoveryPassword("wrong"));
        assertFalse(unlocked[0]);
        assertEquals(9, checker.tracker.getRemainingAttempts());
    }

    @Test
    public void aCountPastTenWithNoCountdownLeftIsClearedOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        // A failure during the lockout left 11; the next start comes after the countdown ran out.
        new LogonAttemptTracker(app, "PoliciesAuthPrefs").saveAttemptCount(11);
        LogonAttemptTracker tracker = new LogonAttemptTracker(app, "PoliciesAuthPrefs");
        assertFalse(tracker.isLockedOut());
        assertEquals(10, tracker.getRemainingAttempts());
    }
}
