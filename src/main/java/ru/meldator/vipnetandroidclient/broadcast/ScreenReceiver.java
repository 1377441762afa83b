/*
 * Tracks whether the screen is on and reacts to screen and unlock broadcasts. The static screenOn
 * flag is seeded once at class load from the display states, and onReceive then keeps it current.
 * Every broadcast first posts a NetworkMonitor event. Screen-on then applies the socket policy.
 * Screen-off records the time and starts a periodic network monitor whose subscription is kept in
 * NetworkMonitor.networkSubscription. User-present clears the recorded time and may start an
 * upgrade-check work item.
 */
package ru.meldator.vipnetandroidclient.broadcast;

import A4.Schedulers;

import app.vpn.VpnSettings;

import app.async.SwitchDispatcher;

import net.ixrino.ConnectivityEventBus;

import app.core.AppInitializer;

import io.reactivex.Observable;

import app.axml.PolicyMode;

import app.axml.NetworkMonitor;

import app.callbacks.ContextCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.Display;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import l4.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

import app.work.Crashes;

public class ScreenReceiver extends BroadcastReceiver {
    public static final Logger logger = LoggerFactory.getLogger(ScreenReceiver.class);
    public static boolean screenOn;
    public final VpnSettings settings;

    static {
        // The screen counts as on if any display is in a state other than STATE_OFF; with no
        // displays the flag stays false.
        final DisplayManager dm = (DisplayManager) AppInitializer.appContext.getSystemService(Context.DISPLAY_SERVICE);
        boolean screenIsOn = false;
        for (final Display display : dm.getDisplays()) {
            if (display.getState() != Display.STATE_OFF) {
                screenIsOn = true;
                break;
            }
        }
        screenOn = screenIsOn;
    }

    public ScreenReceiver() {
        VpnSettings vpnSettings = CaltaLioClientApp.getAppComponent().adapter.getNetwork();
        Preconditions.f(vpnSettings);
        this.settings = vpnSettings;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VpnSettings settings = this.settings;
        String action = intent.getAction();
        logger.debug("Screen receiver: {}", action);
        ConnectivityEventBus.post(new NetworkMonitor(context));
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
            AppInitializer.socketProtector.applyPolicy(PolicyMode.USE_POLICY);
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            // Stored in whole seconds since the epoch; the user-present branch resets it to 0.
            settings.setLastActiveUser(System.currentTimeMillis() / 1000);
            screenOn = false;
            NetworkMonitor.LOG2.trace("startNetworkMonitor");
            Disposable monitor = NetworkMonitor.networkSubscription;
            // Start the network monitor only if it is not already running
            if (monitor == null || monitor.isDisposed()) {
                // Ticks arrive every second and are mapped through a context callback. They are
                // shared, so both branches use one timer. One branch is filtered directly. The
                // other is collected into buffers of at most 10 items or 10 seconds before it is
                // filtered and mapped. The merged stream drops consecutive repeats and is
                // debounced by one second before the side effects and the final subscribe.
                long period = 1;
                TimeUnit unit = TimeUnit.SECONDS;
                Observable ticks = Observable.interval(period, period, unit).map(new ContextCallback(context, 3)).share();
                NetworkMonitor.networkSubscription = Observable.merge(ticks.filter(new SwitchDispatcher(27)),
                        ticks.filter(new SwitchDispatcher(28)).buffer(10, unit, 10).filter(new SwitchDispatcher(19)).map(new SwitchDispatcher(20)))
                        .doOnNext(new SwitchDispatcher(21)).distinctUntilChanged().debounce(1L, unit).subscribeOn(Schedulers.b)
                        .doOnNext(new SwitchDispatcher(22)).doOnNext(new ContextCallback(context, 1)).subscribe(new SwitchDispatcher(18), new SwitchDispatcher(23));
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            settings.setLastActiveUser(0);
            if (AppInitializer.getInstance().profileManager.isUpgradeCheckEnabled())
                Crashes.startWork(context.getApplicationContext(), "UpgradeSoftWork.CHECK_NEW_UPGRADES_ACTION");
        }
    }
}
