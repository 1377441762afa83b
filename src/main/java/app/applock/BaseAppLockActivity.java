/*
 * Base for activities that must stay hidden behind the lock. onCreate fetches the shared
 * AppLockController, and each onResume launches AppLockActivity with action 1 whenever the
 * controller reports the lock active. The result comes back through unlockLauncher.
 */
package app.applock;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import app.axml.MultiTask;
import app.ui.deferred.UpdateBaseActivity;
import app.version.library.AppHolder;

import checks.NullChecks;

import common.ParentActivity;

import fragment.ResultContract;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.applock.AppLockActivity;

public abstract class BaseAppLockActivity extends ParentActivity {
	/**
	 * Registered in a field initializer, since AndroidX requires result launchers to be registered
	 * before the activity is started.
	 */
	public final ActivityResultLauncher unlockLauncher = registerForActivityResult(
		new ResultContract(3),
		new MultiTask(20, (UpdateBaseActivity) this));

	public AppLockController appLockController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLockController controller = AppHolder.getSharedStore().component.appLockController();
		// Fails fast on a missing controller; the checks in onResume guard the field only for a
		// call made before onCreate has set it.
		NullChecks.requireNonNull(controller);
		this.appLockController = controller;
	}

	@Override
	public void onResume() {
		super.onResume();

		AppLockController controller = appLockController;
		if (controller == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appLockController");
			throw null;
		}
		// Runs on every resume, including the return from the lock screen, so the lock screen is
		// relaunched while the lock is still active.
		if (controller.isActive()) {
			AppLockController controller1 = appLockController;
			if (controller1 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("appLockController");
				throw null;
			}
			Logger logger = AppLockActivity.LOG;
			// Action 1 asks the lock screen to unlock the app
			Intent intent = new Intent(controller1.context, AppLockActivity.class).putExtra("AppLockAction", 1);
			unlockLauncher.launch(intent);
		}
	}
}
