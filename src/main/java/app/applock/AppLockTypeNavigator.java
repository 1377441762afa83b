/*
 * Listener handed to the controller's InactivityTimer. On timeout it opens AppLockActivity with
 * action 6 and the lock type it receives, starting from the controller's stored context.
 */
package app.applock;

import android.content.Context;
import android.content.Intent;

import idle.InactivityListener;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.applock.AppLockActivity;

public final class AppLockTypeNavigator implements InactivityListener {
	public final AppLockController controller;

	public AppLockTypeNavigator(AppLockController controller) {
		this.controller = controller;
	}

	/**
	 * Each call starts a new launch; nothing here checks whether the lock screen is already shown.
	 */
	@Override
	public void onTimeout(int lockType) {
		AppLockController appLockController = controller;
		Logger logger = AppLockActivity.LOG;
		Context context = appLockController.context;
		// 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
		context.startActivity(new Intent(context, AppLockActivity.class).addFlags(268435456).putExtra("AppLockAction", 6)
				.putExtra("AppLockType", lockType));
	}
}
