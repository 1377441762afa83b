/*
 * Start-only service (onBind returns null) whose job is to lock the app through AppLockController
 * when the user removes its task from recents, unless the controller reports itself active.
 */
package ru.meldator.vipnetandroidclient.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.applock.AppLockController;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class LifecycleService extends Service {

    public AppLockController sessionManager;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Fetched in onCreate, which Android calls before onTaskRemoved, so the field is set when
        // it is used.
        this.sessionManager = (AppLockController) CaltaLioClientApp.getAppComponent().appLockControllerProvider.get();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        if (!this.sessionManager.isActive()) {
            this.sessionManager.lock();
        }
    }
}
