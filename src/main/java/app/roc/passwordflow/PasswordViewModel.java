/*
 * Holds the password screen's state and its countdown. The constructor takes RocPrefs from the app
 * component and builds a CountdownTimer. Its remaining seconds come from a start time stored in
 * those prefs, so a countdown begun earlier continues. onCleared disposes the subscription, sets
 * secondsLeft to 60 and stores 0 as the start time.
 */
package app.roc.passwordflow;

import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.A_2;

import kotlin.jvm.internal.Intrinsics;

import app.version.library.AppHolder;
import relay.MonitorLock;
import rx.DisposableUtils;
import dagger.internal.Preconditions;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;

public final class PasswordViewModel extends ViewModel {
    public final CountdownTimer countdown;
    public final MonitorLock countdownEvents = new MonitorLock();
    public final RocPrefs rocPrefs;
    public PasswordState state = PasswordState.INITIAL;

    public PasswordViewModel() {
        // Preconditions.checkNotNullFromComponent throws when the component provides null, so
        // rocPrefs is set only to a non-null value.
        RocPrefs rocPrefs = AppHolder.getSharedStore().module.providesInitializedRocPrefs();
        Preconditions.checkNotNullFromComponent(rocPrefs);
        this.rocPrefs = rocPrefs;
        RocPrefs rocPrefs2 = this.rocPrefs;
        if (rocPrefs2 != null) {
            A_2 listener = new A_2(19, this);
            CountdownTimer countdownTimer = new CountdownTimer();
            // The timer starts unpaused with no subscription. Ticks reach countdownEvents through
            // the listener built from this view model.
            countdownTimer.paused = false;
            countdownTimer.listener = listener;
            countdownTimer.rocPrefs = rocPrefs2;
            // Seconds still left of a 60 s countdown that may have started earlier
            if ((countdownTimer.secondsLeft = (int) (rocPrefs2.getPswCountdownStartSec() + 60L - Utils.currentTimeSec())) < 0) {
                // For a start stored at 1000, now 1045 gives 15. Now 1070 gives -10, which is
                // clamped to 0 so an expired countdown reads as finished.
                countdownTimer.secondsLeft = 0;
            }
            this.countdown = countdownTimer;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rocPrefs");
            throw null;
        }
    }

    @Override
    public final void onCleared() {
        CountdownTimer countdownTimer = this.countdown;
        // Disposing first stops further ticks, so none can overwrite the values reset below.
        DisposableUtils.dispose(countdownTimer.subscription);
        countdownTimer.subscription = null;
        countdownTimer.secondsLeft = 60;
        // Storing 0 as the start means a later constructor computes 60 minus the current time,
        // which is clamped to 0.
        countdownTimer.rocPrefs.setPswCountdownStartSec(0L);
        CountdownTimer.logger.trace("Countdown timer stopped");
    }
}
