/*
 * Receiver that acts on device shutdown and time-zone broadcasts; the boot broadcasts are matched
 * but do nothing beyond the logging in onReceive. The constructor pulls its dependencies once from
 * the application component, so that component must exist before the system creates the receiver.
 * On shutdown, if the main status is connected or connecting, it records a flag in shared
 * preferences and then stops the VPN controller. On a time-zone change it calls reconfigure on the
 * listener and stores the new zone, so the same zone is not handled twice.
 */
package ru.meldator.vipnetandroidclient.broadcast;

import app.vpn.VpnStatusStore;

import app.vpn.state.VpnStatus;

import app.logging.SettingsChangeListener;

import app.core.VpnController;

import app.axml.LoggingReceiver;

import app.axml.AppPrefs;

import di.AppComponent;

import di.AppGraph.Binding;

import javax.inject.Provider;

import android.content.Context;
import android.content.Intent;

import l4.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public class CaltaLioReceiver extends LoggingReceiver {
    public static final Logger logger = LoggerFactory.getLogger(CaltaLioReceiver.class);
    public final VpnController shutdownController;
    public final VpnStatusStore vpnConfig;
    public final SettingsChangeListener timeZoneHandler;
    public final AppPrefs preferences;

    public CaltaLioReceiver() {
        AppComponent appComponent = CaltaLioClientApp.getAppComponent();
        preferences = (AppPrefs) appComponent.appPrefsProvider.get();
        Binding adapter = appComponent.adapter;
        VpnStatusStore statusStore = adapter.getAccount();
        Preconditions.f(statusStore);
        vpnConfig = statusStore;
        shutdownController = (VpnController) appComponent.vpnControllerProvider.get();
        SettingsChangeListener listener = (SettingsChangeListener) ((Provider) adapter.cryptoProvider).get();
        Preconditions.f(listener);
        timeZoneHandler = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        logger.debug("Receive action {}", action);
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED: {
                break;
            }
            case "com.htc.intent.action.QUICKBOOT_POWERON":
            case "android.intent.action.QUICKBOOT_POWERON": {
                break;
            }
            case Intent.ACTION_SHUTDOWN: {
                VpnStatus status = vpnConfig.getMainStatus();
                if (VpnStatus.connectedOrConnecting.contains(status)) {
                    // commit writes synchronously, so the flag is stored before stop() is called.
                    AppPrefs.sharedPreferences.edit().putBoolean("deviceShutdownPref", true).commit();
                    shutdownController.stop();
                }
                break;
            }
            case Intent.ACTION_TIMEZONE_CHANGED: {
                String newTimeZone = intent.getStringExtra("time-zone");
                if (newTimeZone != null) {
                    logger.debug("Time zone changed: {}", newTimeZone);
                    String currentTimeZone = AppPrefs.sharedPreferences.getString("timeZonePref", null);
                    // A missing stored zone reads as null, which never equals the new zone, so the
                    // first change always reconfigures; for example, stored "UTC" with extra "UTC"
                    // does nothing, while stored "UTC" with extra "Europe/Moscow" reconfigures and
                    // then saves "Europe/Moscow".
                    if (!newTimeZone.equals(currentTimeZone)) {
                        timeZoneHandler.reconfigure();
                        AppPrefs.sharedPreferences.edit().putString("timeZonePref", newTimeZone).commit();
                        logger.debug("Reconfigured logging for new time zone");
                    }
                }
                break;
            }
            // Reached only for actions not matched above; they are logged as errors and otherwise
            // ignored.
            default:
                logger.error("Unknown action {}", action);
        }
    }
}
