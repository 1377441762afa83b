/*
 * Checks at each resume whether the app holds system VPN consent and acts on the three outcomes of
 * VpnService.prepare. If prepare throws, it records a missing-permission event, marks the stored
 * VPN status UNKNOWN and closes. If prepare returns null, it posts a service action and closes.
 * Otherwise the consent intent goes to the launcher built in the constructor, together with the
 * callback object created there. The status store is injected in onCreate before super.onCreate.
 */
package ru.meldator.vipnetandroidclient.ui;

import b4.c_2;

import di.AppComponent;

import events.DstInstalledEvent;
import events.ServiceAction;

import h0.r_2;

import h0.K_2;

import k.i;

import l4.n_2;

import app.notification.ErrorNotification;

import app.vpn.VpnStatusStore;

import app.axml.MultiTask;

import app.vpn.state.VpnStatus;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

/**
 * Launch system VPN activity for access checking.
 */
public final class LaunchCaltaLioActivity extends i {
    public static final Logger LOGGER = LoggerFactory.getLogger(LaunchCaltaLioActivity.class);
    /**
     * VPN status store.
     */
    public VpnStatusStore statusPrefs;
    public boolean launchRequested;
    /**
     * Launcher of the system VPN permission dialog.
     */
    public final r_2 vpnPermissionLauncher;

    public LaunchCaltaLioActivity() {
        // Built at construction time, so the launcher already exists when the first onResume hands
        // it an intent.
        vpnPermissionLauncher = (r_2) q(new K_2(3), new MultiTask(19, this));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final AppComponent applicationComponent = CaltaLioClientApp.getAppComponent();
        applicationComponent.appPrefsProvider.get();
        // Fetched from the application component and stored before super.onCreate, so the field is
        // set before any later lifecycle step reads it.
        final VpnStatusStore statusStore = applicationComponent.appModule.provideStatusPrefs();
        n_2.f(statusStore);
        this.statusPrefs = statusStore;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CaltaLioClientApp) getApplicationContext()).activityTracker.onDestroyed(this, "LaunchCaltaLioActivity");
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOGGER.trace("Resume");

        // Runs on every resume, including the one that follows the system dialog closing, so the
        // request and the prepare check repeat each time.
        ErrorNotification.PERMISSION_REQUEST_TO_LAUNCH_VPN.request(this);

        final Intent prepareIntent;
        try {
            // Returns null when consent is already given, and otherwise an intent for the system
            // consent dialog; it may throw IllegalStateException, which is handled below.
            prepareIntent = VpnService.prepare(this);
        }
        catch (IllegalStateException e) {
            LOGGER.error("VPN.prepare exception", e);
            DstInstalledEvent.record(getString(R.string.missing_vpn_permissions), "vpn:permissions:rejected");
            // The VPN cannot be prepared, so the stored status is reset to UNKNOWN and the screen
            // closes without asking the user.
            this.statusPrefs.setMainStatus(VpnStatus.UNKNOWN);
            finish();
            return;
        }
        if (prepareIntent == null) {
            // User don't see system dialog
            LOGGER.trace("Permission already granted");
            c_2.c().f(ServiceAction.of(5, "launchVPNActivity/alreadyGranted"));
            finish();
        }
        else {
            LOGGER.trace("Launch system activity for access VPN");
            // This branch does not finish the activity, so it stays open while the system dialog
            // is shown.
            vpnPermissionLauncher.a(prepareIntent);
        }
    }
}
