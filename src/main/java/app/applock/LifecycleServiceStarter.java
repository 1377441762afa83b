/*
 * Lifecycle callback registered by AppLockController. Method e makes sure LifecycleService is
 * running and stops the idle timer. Method m, when the feature is enabled, either starts the idle
 * timer or locks at once. Both work only through the controller's context, timer and lock method.
 */
package app.applock;

import android.app.ActivityManager;
import android.content.Intent;

import androidx.lifecycle.u_2;

import java.util.Iterator;
import java.util.List;

import ru.meldator.vipnetandroidclient.services.LifecycleService;

public final class LifecycleServiceStarter implements androidx.lifecycle.e_2 {

	public final AppLockController controller;

	public LifecycleServiceStarter(AppLockController appLockController) {
		this.controller = appLockController;
	}

	@Override
	public final void e(u_2 owner) {
		AppLockController appLockController = this.controller;
		ActivityManager activityManager = (ActivityManager) appLockController.context.getSystemService(ActivityManager.class);
		boolean serviceRunning = false;
		if (activityManager != null) {
			// The loop ends at the first service whose class name matches LifecycleService, or
			// when the list runs out.
			Iterator<ActivityManager.RunningServiceInfo> it = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();
			while (true) {
				if (!it.hasNext()) {
					break;
				}
				else if (LifecycleService.class.getName().equals(it.next().service.getClassName())) {
					serviceRunning = true;
					break;
				}
			}
		}
		if (!serviceRunning) {
			try {
				// Any exception from starting the service is only logged, and the timer step below
				// still runs.
				appLockController.context.startService(new Intent(appLockController.context, (Class<?>) LifecycleService.class));
			} catch (Exception unused) {
				AppLockController.LOG.error("Failed to start lifecycle service");
			}
		}
		if (appLockController.isFeatureEnabled()) {
			appLockController.idleTimer.stopTimer();
		}
	}

	@Override
	public final void m(u_2 owner) {
		AppLockController appLockController = this.controller;
		if (appLockController.isFeatureEnabled()) {
			ActivityManager activityManager = (ActivityManager) appLockController.context.getSystemService(ActivityManager.class);
			// Without an ActivityManager the task cannot be inspected, so the timer is started
			// instead of locking.
			if (activityManager == null) {
				appLockController.idleTimer.startTimer();
				return;
			}
			// Only the first app task is inspected, and an empty task list also leads to an
			// immediate lock.
			List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
			// With no activity left in the task the app is locked at once
			if (!appTasks.isEmpty() && appTasks.get(0).getTaskInfo().numActivities != 0) {
				appLockController.idleTimer.startTimer();
				return;
			}
			appLockController.lock();
		}
	}
}
