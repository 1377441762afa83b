/*
 * Keeps the monitoring sync client in step with the stored client parameters. loadClientParams
 * reads the ClientParams table and the node id, or supplies nulls when monitoring is switched off,
 * and hands them to applyMonitoringSettings. That method passes each value through applyChange
 * towards MonitoringServer. When any call reports a change, it picks the open or VPN URL, then
 * starts or disposes the single sync subscription and sets NvsSyncManager's enabled flag. The
 * constructor also binds health status types to checkers built on this instance.
 */
package app.axml;

import eldatra.LambdaDispatcher;

import app.vpn.AppDirectories;
import app.vpn.DeviceIdleMonitor;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.nvs.sync.NvsSyncManager;
import ru.meldator.caltalio.nvs.sync.rest.HealthStatusType;
import ru.meldator.caltalio.nvs.sync.rest.MonitoringServer;
import ru.meldator.caltalio.nvs.sync.rest.RemoteTask;
import kotlin.text.StringsKt;

public final class NvsMonitor {
    public static final Logger log = LoggerFactory.getLogger(NvsMonitor.class);

    public final Context context;

    public final AppDirectories workspace;
    public final VpnCore iplirCore;
    public final VpnStatusStore statusPrefs;
    public final FeatureFlags featuresPrefs;
    public final VpnSettings iplirPrefs;

    /**
     * Read and written only under this instance's monitor. It is non-null only after a ready call
     * created it, and it is cleared right after being disposed.
     */
    public io.reactivex.disposables.CompositeDisposable syncSubscription;

    public final DeviceIdleMonitor powerManagerHelper;
    public final ExportDbHelper exportDatabaseHelper;
    public NvsMonitor(Context context, 
                      AppDirectories workspace, 
                      VpnStatusStore statusPrefs, 
                      FeatureFlags featuresPrefs, 
                      VpnSettings iplirPrefs, 
                      DeviceIdleMonitor powerManagerHelper, 
                      ExportDbHelper exportDatabaseHelper, 
                      VpnCore iplirCore // vpn core
    ) {
        R4.i.f(context, "context");
        R4.i.f(workspace, "workspace");
        R4.i.f(statusPrefs, "statusPrefs");
        R4.i.f(featuresPrefs, "featuresPrefs");
        R4.i.f(iplirPrefs, "iplirPrefs");
        R4.i.f(powerManagerHelper, "powerManagerHelper");
        R4.i.f(exportDatabaseHelper, "exportDatabaseHelper");
        R4.i.f(iplirCore, "core");
        this.context = context;
        this.workspace = workspace;
        this.statusPrefs = statusPrefs;
        this.featuresPrefs = featuresPrefs;
        this.iplirPrefs = iplirPrefs;
        this.powerManagerHelper = powerManagerHelper;
        this.exportDatabaseHelper = exportDatabaseHelper;
        this.iplirCore = iplirCore;

        // The same checker class is built with selectors 0 to 4 for different status types, each
        // holding this instance. Three types take shared static checkers from HealthCheck instead.
        HealthStatusType.AIRPLANE_MODE_STATUS.setChecker(new AirplaneHealthCheck(this, 0));
        HealthStatusType.LICENSE_STATUS.setChecker(new AirplaneHealthCheck(this, 1));
        HealthStatusType.LOW_POWER_MODE_STATUS.setChecker(new AirplaneHealthCheck(this, 2));
        HealthStatusType.SYNC_TIME_SERVER_STATUS.setChecker(HealthCheck.stateCheck);
        HealthStatusType.VPN_STATUS.setChecker(new AirplaneHealthCheck(this, 3));
        HealthStatusType.PROTECTED_CHANNEL_STATUS.setChecker(HealthCheck.urlCheck);
        HealthStatusType.ENVIRONMENT_SAFETY_STATUS.setChecker(HealthCheck.keyCheck);

        // The user password status is only reported for key system version 5
        if (this.iplirCore.getKeySystemVersion(workspace.getRootDir().getAbsolutePath()) == 5) {
            HealthStatusType.USER_PSW_STATUS.setChecker(new AirplaneHealthCheck(this, 4));
        } else {
            // When the key system version is not 5, this type gets no checker and is flagged with
            // setSend(false).
            HealthStatusType.USER_PSW_STATUS.setSend(false);
        }
    }

    /**
     * Each setting goes through applyChange with MonitoringServer's current value and its
     * SyncCommand setter. authSecret is given an empty name.
     */
    public final void applyMonitoringSettings(String nodeId, String openUrls, String vpnUrls, String authId, String authSecret, String deviceId, String rootCertificate) {
        // Non-short-circuit "|" so that every setting gets applied
        boolean changed = applyChange(MonitoringServer.INSTANCE.getNodeId(), nodeId, "nodeId", SyncCommand.nodeIdSetter)
                | applyChange(MonitoringServer.INSTANCE.getOpenUrl(), openUrls, "openUrls", SyncCommand.openUrlSetter)
                | applyChange(MonitoringServer.INSTANCE.getVpnUrl(), vpnUrls, "vpnUrls", SyncCommand.vpnUrlSetter)
                | applyChange(MonitoringServer.INSTANCE.getAuthId(), authId, "authId", SyncCommand.authIdSetter)
                | applyChange(MonitoringServer.INSTANCE.getAuthSecret(), authSecret, "", SyncCommand.authSecretSetter)
                | applyChange(MonitoringServer.INSTANCE.getDeviceId(), deviceId, "deviceId", SyncCommand.deviceIdSetter)
                | applyChange(MonitoringServer.INSTANCE.getRootCertificate(), rootCertificate, "rootCertificate", SyncCommand.rootCertSetter);

        // When no applyChange call returned true, the URL choice, the sync subscription and
        // NvsSyncManager's enabled flag are all left as they are.
        if (!changed) {
            log.debug("Monitoring settings has not been changed");
        } else {
            log.debug("Applying new Monitoring settings...");

            boolean serviceReadyState = false;

            // Uses the open URL unless the VPN is RUNNING and vpnUrls is non-null and passes the
            // same StringsKt.isBlank test used below.
            if (this.statusPrefs.getMainStatus() != VpnStatus.RUNNING || vpnUrls == null || StringsKt.isBlank(vpnUrls)) {
                MonitoringServer.INSTANCE.selectOpenUrl();
            } else {
                MonitoringServer.INSTANCE.selectVpnUrl();
            }

            // Ready means a non-null node id plus at least one non-blank URL list. For example, a
            // node id with openUrls of only spaces and a non-blank vpnUrls gives true, while a
            // null node id gives false whatever the URLs.
            if (nodeId != null && ((openUrls != null && !StringsKt.isBlank(openUrls)) || (vpnUrls != null && !StringsKt.isBlank(vpnUrls)))) {
                serviceReadyState = true;
            }

            if (serviceReadyState) {
                // Locking on this keeps check-then-create atomic, so concurrent calls cannot start
                // two subscriptions. An existing subscription is kept even when the URLs changed.
                synchronized (this) {
                    if (this.syncSubscription == null) {
                        io.reactivex.disposables.CompositeDisposable subscription = new io.reactivex.disposables.CompositeDisposable();

                        io.reactivex.Observable<RemoteTask> tasks = NvsSyncManager.INSTANCE.tasks().observeOn(A4.f_2.c);

                        LambdaDispatcher onNext = new LambdaDispatcher(28, this);

                        // Errors from the task stream go to RxHandler kind 29, which falls into
                        // its default branch and reports through ErrorReporter2.
                        subscription.add(tasks.subscribe(new MultiTask(0, onNext), new RxHandler(29)));

                        this.syncSubscription = subscription;
                    }
                }
            } else {
                // Disposing and clearing happen together under the same lock, so a later ready
                // call can subscribe afresh.
                synchronized (this) {
                    io.reactivex.disposables.CompositeDisposable subscription = this.syncSubscription;
                    if (subscription != null) {
                        subscription.dispose();
                        this.syncSubscription = null;
                    }
                }
            }

            // Runs on both branches after the subscription change, so the enabled flag always
            // matches serviceReadyState for a changed call.
            NvsSyncManager.setEnabled(serviceReadyState);
        }
    }

    public final void loadClientParams() {
        // nvsEnabledPref defaults to true, so monitoring stays on when the preference was never
        // written.
        if (this.featuresPrefs.prefs.getBoolean("nvsEnabledPref", true)) {
            log.info("Monitoring is enabled");
            // Positions matter: index 1 is the secret, masked in the debug log below, and index 4
            // feeds vpnUrls.
            String[] param = {"nvs.info/authentication.id", "nvs.info/authentication.secret", "node.deviceId", "nvs.info/connection.openUrls", "nvs.info/connection.caltalioUrls", "nvs.info/certificate.root"};
            ExportDbHelper exportDatabaseHelper = this.exportDatabaseHelper;
            HashMap<String, String> clientParams;
            // The helper's monitor is held for the whole read. The map is filled inside the lock
            // and only read after it.
            synchronized (exportDatabaseHelper) {
                clientParams = new HashMap<>();
                try {
                    Cursor query = exportDatabaseHelper.getReadableDatabase().query("ClientParams", new String[]{"ParamKey", "ParamValue"}, null, null, null, null, null, null);
                    try {
                        if (query.moveToFirst()) {
                            do {
                                String key = query.getString(0);
                                String value = query.getString(1);
                                clientParams.put(key, value);
                                ExportDbHelper.log.debug("ClientParams: {}={}", key, param[1].equals(key) ? "***" : value);
                            } while (query.moveToNext());
                        }
                    } catch (Throwable error) {
                        // On a failure while reading rows, the cursor is closed here with any
                        // close error attached as suppressed, then the original error is rethrown
                        // to the outer catch.
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    // Closed here only on the normal path; the failure path closed it above.
                    query.close();
                } catch (Exception e) {
                    // A failed query is only logged. Keys read so far stay in the map, and the
                    // rest come out null below, which applyChange turns into empty strings.
                    ExportDbHelper.log.error("Failed to get client params: ", (Throwable) e);
                }
            }
            String authId = clientParams.get(param[0]);
            String authSecret = clientParams.get(param[1]);
            String deviceId = clientParams.get(param[2]);
            String openUrls = clientParams.get(param[3]);
            String vpnUrls = clientParams.get(param[4]);
            String rootCertificate = clientParams.get(param[5]);

            // The node id comes from the VPN settings and is lower-cased with Locale.US, so the
            // result does not depend on the device language. A missing id stays null, which keeps
            // sync from being ready.
            String nodeId = this.iplirPrefs.prefs.getString("nodeId", null);
            String lowerNodeId = nodeId != null ? nodeId.toLowerCase(Locale.US) : null;

            applyMonitoringSettings(lowerNodeId, openUrls, vpnUrls, authId, authSecret, deviceId, rootCertificate);
        } else {
            log.info("Monitoring is disabled");
            // Every setting goes through applyChange as the empty string, and the null node id
            // makes sync not ready if anything changed.
            applyMonitoringSettings(null, null, null, null, null, null, null);
        }
    }

    /**
     * Returns true only when it called the setter. The log line prints the raw value, so a null
     * input shows as null even though the empty string is what gets set.
     */
    public static boolean applyChange(String current, String value, String name, Q4.l function) {
        String newValue = value;
        if (newValue == null) {
            newValue = "";
        }
        if (!R4.i.a(current, newValue)) {
            // An empty name keeps the value out of the log
            if (!StringsKt.isBlank(name)) {
                log.info(name + " changed " + current + " → " + value);
            }
            function.invoke(newValue);
            return true;
        }
        return false;
    }

}
