/*
 * Runs scheduled maintenance on an IntentService worker thread, one alarm intent at a time. Each
 * intent must carry extras with an alarmId; its action then picks one job: waking the VPN loop
 * after deep sleep, posting a license check event, cleaning logs, logging battery, memory, traffic
 * and task status, or checking for app updates. The VPN status store, idle monitor, core and
 * update manager are taken from the application's dependency graph when the service is constructed
 * and are shared by all jobs.
 */
package ru.meldator.vipnetandroidclient.services;

import app.logs.LogCleaner;
import app.task.IplircfgTask;
import app.task.IplirdTask;
import app.task.TransportTask;
import app.update.AppUpdateManager;
import app.util3.EventBus;
import app.vpn.DeviceIdleMonitor;
import app.vpn.VpnCore;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import events.LicenseCheckEvent;

import javax.inject.Provider;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Debug;

import di.AppComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.batterystats.BatterySipper;
import ru.meldator.caltalio.batterystats.CaltalioBatteryStats;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

public final class AlarmService extends IntentService {

    public static final Logger LOG = LoggerFactory.getLogger(AlarmService.class);
    public final VpnStatusStore statusPrefs;

    public final DeviceIdleMonitor powerManagerHelper;

    public final VpnCore core;

    public final AppUpdateManager updateManager;

    /**
     * Dependencies are resolved in the constructor, so the application component must already
     * exist when Android instantiates the service.
     */
    public AlarmService() {
        super("AlarmService");
        AppComponent appComponent = CaltaLioClientApp.getAppComponent();
        this.statusPrefs = appComponent.coreComponent.getAccount();
        this.powerManagerHelper = (DeviceIdleMonitor) ((Provider) appComponent.coreComponent.powerManagerHelperProvider).get();
        this.core = appComponent.coreComponent.getClient();
        this.updateManager = (AppUpdateManager) appComponent.updateManagerProvider.get();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Integer num = null;
        // num stays null only when the intent or its extras are missing; getInt returns 0 for an
        // absent alarmId, so extras without that key still pass as alarm #0.
        BaseBundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            num = Integer.valueOf(extras.getInt("alarmId"));
        }
        if (num == null) {
            LOG.error("AlarmId extra is not set!");
            return;
        }
        String action = intent.getAction();
        // A null or unrecognised action does nothing beyond the alarmId check.
        if (action != null) {
            switch (action) {
                case "vipnetandroidclient.intent.action.DEEP_SLEEP_AWAKE":
                    LOG.debug("[DEEP_SLEEP_] handled alarm #{}", num);
                    VpnStatusStore awakeStatusStore = this.statusPrefs;
                    // The iplircfg loop timeout is reset only while the VPN status is active;
                    // otherwise the wakeup is just logged.
                    if (awakeStatusStore.isActiveStatus()) {
                        VpnCore awakeCore = this.core;
                        awakeCore.resetIplircfgLoopTimeout();
                    }
                    break;
                case "vipnetandroidclient.intent.action.CHECK_LICENSE":
                    BaseBundle licenseExtras = intent.getExtras();
                    if (licenseExtras != null) {
                        int mode = licenseExtras.getInt("mode");
                        LOG.trace("Checking license by alarm #{}, mode = {}", num, mode);
                        // An absent mode reads as 0 and starts no check; 2 is logged as NORMAL and
                        // any other non-zero value as EXTENDED, and the raw mode travels in the
                        // event to its subscribers.
                        if (mode != 0) {
                            Logger logger = LOG;
                            StringBuilder message = new StringBuilder();
                            message.append("Start license check: ");
                            message.append(mode == 2 ? "NORMAL" : "EXTENDED");
                            logger.debug(message.toString());
                            EventBus.getDefault().post(new LicenseCheckEvent(mode));
                        }
                    }
                    break;
                case "vipnetandroidclient.intent.action.CLEANUP_LOGS":
                    LOG.trace("Logs cleanup by alarm #{}", num);
                    // Cleanup runs synchronously here, so later alarms queued to this service wait
                    // for it to finish.
                    new LogCleaner().run();
                    break;
                case "vipnetandroidclient.intent.action.LOG_STATUS":
                    LOG.trace("Logging status by alarm #{}, version={}", num, "5.2.1.184");
                    // Passing a null receiver returns the current sticky battery broadcast without
                    // registering anything.
                    Intent batteryIntent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    if (batteryIntent != null) {
                        // Level over scale gives a fraction, e.g. level 50 and scale 100 give 0.5,
                        // logged as 50.0%.
                        float batteryLevel = (float)batteryIntent.getIntExtra("level", -1) / ((float)batteryIntent.getIntExtra("scale", -1));
                        DeviceIdleMonitor monitor = this.powerManagerHelper;
                        LOG.info("Battery status: {}%, ignoreBatteryOptimizations={}", batteryLevel * 100f, Boolean.valueOf(monitor.powerManager.isIgnoringBatteryOptimizations(monitor.packageName)));
                    }
                    CaltalioBatteryStats batteryStats = new CaltalioBatteryStats();
                    // Per-consumer battery usage is listed only when the BATTERY_STATS permission
                    // is granted.
                    if(batteryStats.isPermissionGranted(this)){
                        for (BatterySipper sipper : batteryStats.getList(this, true)) {
                            LOG.info(sipper.toString());
                        }
                    } else {
                        LOG.info("Permission android.permission.BATTERY_STATS is not granted");
                    }

                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    // "activity" is the ACTIVITY_SERVICE name; if no ActivityManager is returned,
                    // the system memory line is skipped.
                    Object systemService = getSystemService("activity");
                    ActivityManager activityManager = (ActivityManager) systemService;
                    if (activityManager != null) {
                        activityManager.getMemoryInfo(memoryInfo);
                        // Dividing by 1048576 (bytes per MiB) truncates, e.g. 3221225472 bytes
                        // logs as 3072Mb.
                        LOG.info("Memory (system) free/total = {}Mb / {}Mb {}", Long.valueOf(memoryInfo.availMem / 1048576), Long.valueOf(memoryInfo.totalMem / 1048576), memoryInfo.lowMemory ? "LOW!" : "");
                    }
                    // Native heap figures come from Debug and need no service lookup, so they are
                    // logged unconditionally.
                    LOG.info("Memory (native) free/alloc/heap = {}Mb / {}Mb / {}Mb",
                            Long.valueOf(Debug.getNativeHeapFreeSize() / 1048576),
                            Long.valueOf(Debug.getNativeHeapAllocatedSize() / 1048576),
                            Long.valueOf(Debug.getNativeHeapSize() / 1048576));
                    VpnCore vpnCore = core;
                    LOG.info("Traffic statistics:\n{}", vpnCore.getTrafficStatistics());

                    VpnStatusStore statusA = statusPrefs;

                    VpnStatus status = statusA.getStatus();

                    // Reads the current state of each worker task singleton alongside the stored
                    // main status to log one snapshot line.
                    LOG.info("Status: main={}, iplir={}, iplircfg={}, transport={}",
                            status,
                            IplirdTask.instance.state,
                            IplircfgTask.instance.state,
                            TransportTask.instance.state);

                    break;
                case "vipnetandroidclient.intent.action.CHECK_APP_UPDATES":
                    LOG.trace("Check app updates by alarm #{}", num);
                    AppUpdateManager manager = this.updateManager;
                    // Last case; with no following label it needs no break.
                    manager.checkStore(0, false);
            }
        }
    }
}
