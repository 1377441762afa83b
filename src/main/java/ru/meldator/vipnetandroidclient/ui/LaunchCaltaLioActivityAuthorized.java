/*
 * Starts the VPN service in USE_POLICY mode with the current authorization policy each time the
 * activity resumes. Before that, it records the user request in both the event journal and the
 * monitoring journal, then closes itself.
 */
package ru.meldator.vipnetandroidclient.ui;

import android.app.Activity;
import android.os.Bundle;

import app.axml.AuthorizationPolicy;
import app.axml.PolicyMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;

/**
 * Start VPN service on user request.
 */
public class LaunchCaltaLioActivityAuthorized extends Activity {
    public static final Logger LOGGER = LoggerFactory.getLogger(LaunchCaltaLioActivityAuthorized.class);

    public AuthorizationPolicy vpnSettings;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once in onCreate and reused on every resume.
        vpnSettings = (AuthorizationPolicy) CaltaLioClientApp.getAppComponent().authorizationPolicyProvider.get();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOGGER.trace("Resume");
        Journal.addEvent(JournalEventType.START_VPN_REQUEST_USER, "USER: From notification");
        MonitoringJournal.addEvent(MonitoringEventType.START_VPN_REQUEST, "by user");
        CaltaLioService.requestVpnStart(vpnSettings, PolicyMode.USE_POLICY);
        // Finishes right after the request, so each launch sends a single start request before the
        // activity closes.
        finish();
    }
}
