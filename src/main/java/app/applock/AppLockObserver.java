/*
 * Reacts to one of three view-model events on AppLockActivity, chosen by kind. It applies an
 * action or lock type from a OneShotEvent and redraws the lock screen, or it closes the activity.
 * Each OneShotEvent is marked handled on first delivery, so a repeated delivery of the same object
 * yields null and changes nothing.
 */
package app.applock;

import androidx.lifecycle.Observer;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.applock.AppLockActivity;

public final class AppLockObserver implements Observer {

	// 0: toggle the action bits, 1: switch to the lock type, other: finish
	public final int kind;

	public final AppLockActivity activity;

	public AppLockObserver(AppLockActivity appLockActivity, int kind) {
		this.kind = kind;
		this.activity = appLockActivity;
	}

	@Override
	public final void onChanged(Object obj) {
		Integer num = null;
		AppLockActivity appLockActivity = this.activity;
		switch (this.kind) {
			case 0:
				OneShotEvent oneShotEvent = (OneShotEvent) obj;
				Logger logger = AppLockActivity.LOG;
				if (!oneShotEvent.handled) {
					oneShotEvent.handled = true;
					num = oneShotEvent.value;
				}
				if (num != null) {
					// XOR toggles bits: a lockAction of 6 with value 2 gives 4, and posting 2
					// again gives 6.
					appLockActivity.lockAction = num.intValue() ^ appLockActivity.lockAction;
					appLockActivity.showLockScreen();
					break;
				}
				break;
			case 1:
				OneShotEvent oneShotEvent2 = (OneShotEvent) obj;
				Logger logger2 = AppLockActivity.LOG;
				if (!oneShotEvent2.handled) {
					oneShotEvent2.handled = true;
					num = oneShotEvent2.value;
				}
				if (num != null) {
					// Action 6 is the same value AppLockTypeNavigator sends when the idle timer
					// opens the lock screen.
					appLockActivity.lockAction = 6;
					appLockActivity.lockType = num;
					appLockActivity.showLockScreen();
					break;
				}
				break;
			default:
				Logger logger3 = AppLockActivity.LOG;
				if (appLockActivity.getCallingActivity() != null) {
					// -1 is Activity.RESULT_OK, and it is reported only when the activity was
					// started for a result.
					appLockActivity.setResult(-1);
				}
				appLockActivity.finish();
				break;
		}
	}
}
