/*
 * Starts the VPN client at app launch and keeps core restrictions and notifications in step with
 * bus events. The constructor stores its collaborators, publishes the application context and the
 * authorization policy in static fields, and, while the status store still reports EMPTY, copies
 * the legacy status keys across once. initialize() must then be called: it subscribes to the event
 * bus and the status streams, runs the integrity and root checks, and restores a start mode from
 * the status the previous run left. It also creates the task singletons, migrates preferences step
 * by step to upgrade level 34, starts the foreground service and registers periodic alarms. The
 * onEvent handlers show or cancel notifications, set the permanent error state or stop the
 * service, and updateRestrictions pushes license, environment and multi-factor restrictions into
 * the core on every status event.
 */
package app.core;

import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.PreferenceExclusions;
import app.vpn.PrefsAllowedApps;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import events.DstInstalledEvent;
import events.IntegrityFailEvent;
import events.LicenseEvent;
import events.StartVpnEvent;
import events.WarningEvent;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.async.SwitchDispatcher;
import bus.EventDispatcher;
import text.DeviceUtils;
import di.AppGraph;
import app.root.ConfigFlags;
import app.root.EnvUpdateEvent;
import app.root.RootCheckTask;
import core.ErrorMessage;
import files.FileFilterSpec;
import app.journal.report.ReportManager;
import app.notice.NoticeType;
import app.notification.ErrorNotification;
import app.axml.AlarmRegistrar;
import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;
import app.axml.PushNotificationManager;
import app.axml.RxHandler;
import privacy.DataSensitivity;
import app.vpn.state.AccessControlMode;
import app.vpn.state.AuthState;
import app.vpn.state.ServiceName;
import app.vpn.state.VpnStatus;
import storage.PrefsEditor;
import app.task.IplircfgTask;
import app.task.IplirdTask;
import app.task.TaskController;
import app.vpn.VpnEventHub;
import tasks.ConnectionManager;
import app.task.TransportTask;
import upgrade.UpgradeState;
import app.vpn.util.VpnEnumUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.vipnetandroid.core.CoreStatusInfo;
import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.bus.AuditLogEvent;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;

/**
 * Instances come from the app component's provider; the static fields the constructor fills are
 * shared process-wide, so a second construction overwrites them for all readers.
 */
public final class AppInitializer {

    public static final Logger logger = LoggerFactory.getLogger(AppInitializer.class);

    /**
     * Контекст приложения.
     */
    public static Context appContext;

    /**
     * Set by the constructor and used in the upgrade path to clear authorization; as a static
     * field it stays null until an instance has been built.
     */
    public static AuthorizationPolicy socketProtector;
    /**
     * Последний статус VPN.
     */
    public VpnStatus currentStatus;

    public final AppDirectories pathProvider;
    public final AppPrefs preferences;
    public final VpnStatusStore statusStore;
    public final FeatureFlags appSettings;
    public final VpnSettings iplirSettings;
    /**
     * The VPN core: besides the two integrity checks it receives audit messages, environment
     * rebuilds and the three restriction flags from updateRestrictions.
     */
    public final VpnCore environmentChecker;

    public final UpgradeState upgradeState;
    public final ExportDbHelper dataProvider;
    public final ProfileManager profileManager;

    /**
     * Marks the failure as permanent with the localized integrity message and reposts that message
     * as a DstInstalledEvent, which the handler below turns into an error notification. The stop
     * comes last, so the error is already stored even if stopping throws.
     */
    @SuppressWarnings("unused")
    public void onEvent(final IntegrityFailEvent event) {
        logger.debug("ie from {}", event.source);
        statusStore.setPermanentError(true);

        final String error = appContext.getString(ErrorMessage.INTEGRITY_CHECK_FAILED_ERROR.titleRes);
        statusStore.setPermanentErrorMessage(error);

        DstInstalledEvent.post(error, event.source);

        CaltaLioClientApp.getComponent().serviceController().stop();
    }

    /**
     * Shows the warning only for a show request with a non-empty message; a show request with an
     * empty message changes nothing, leaving any earlier warning on screen, while show=false
     * cancels it.
     */
    @SuppressWarnings("unused")
    public void onEvent(final WarningEvent event) {
        if (event.show) {
            if (!TextUtils.isEmpty(event.message)) {
                ErrorNotification.WARNING.show(appContext, event.message, null);
            }
        } else
            ErrorNotification.WARNING.cancel(appContext);
    }

    /**
     * Same show and cancel rule as the warning handler, applied to the license notification.
     */
    @SuppressWarnings("unused")
    public void onEvent(final LicenseEvent event) {
        logger.debug("LicenseNotificationEvent received: {}", event.message);
        if (event.show) {
            if (!TextUtils.isEmpty(event.message)) {
                ErrorNotification.LICENSE.show(appContext, event.message, null);
            }
        } else
            ErrorNotification.LICENSE.cancel(appContext);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so neither produces an error notification.
     */
    @SuppressWarnings("unused")
    public void onEvent(final DstInstalledEvent event) {
        if (TextUtils.isEmpty(event.message)) return;

        logger.debug("ErrorNotification received: {}", event.message);
        ErrorNotification.ERROR.show(appContext, event.message, null);
    }

    /**
     * Only the not-logged-in case is acted on; a request from a logged-in user is just logged.
     */
    @SuppressWarnings("unused")
    public void onEvent(final StartVpnEvent event) {
        logger.debug("Start VPN request received");
        if (!event.loggedIn) {
            logger.debug("Show login required notification");
            ErrorNotification.LOGIN_REQUIRED.show(appContext, null, null);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(final AuditLogEvent event) {
        // The start-up's su and magisk checks report a compromised device to the core's audit log.
        environmentChecker.logAudit(event.getMessage());
    }

    /**
     * A successful rebuild clears the permanent error flag whatever set it, and a failed one sets
     * it; the stored error message is left as it was in both cases.
     */
    @SuppressWarnings("unused")
    public void onEvent(final EnvUpdateEvent event) {
        logger.debug("env sum update event");
        final boolean envRebuilded = environmentChecker.updateEnv();
        logger.debug("env sum update: {}", envRebuilded ? "success" : "failed");
        statusStore.setPermanentError(!envRebuilded);
    }

    /**
     * Возвращает объект, обеспечивающий работу с профилем на время работы приложения.
     *
     * @return экземпляр ProfileManager
     */
    public static ProfileManager getProfileManager() {
        // Reads the profile manager straight from the app component, so it does not depend on
        // initialize() having run.
        return CaltaLioClientApp.appComponent.profileModule.profileManager;
    }

    /** The one initializer of the app, as the app component provides it. */
    public static AppInitializer getInstance() {
        return CaltaLioClientApp.appComponent.appInitializerProvider.get();
    }

    /**
     * Конструктор процесса инициализации приложения.
     *
     * @param context контекст приложения
     */
    public AppInitializer(
            final Context context,
            final AppDirectories pathProvider,
            final AppPrefs prefsProvider,
            final VpnStatusStore statusStore,
            final FeatureFlags appSettings,
            final VpnSettings iplirSettings,
            final AuthorizationPolicy socketProtector,
            final VpnCore core,
            final UpgradeState upgradeState,
            final ProfileManager profileManager,
            final ExportDbHelper dataProvider) {

        // The application context is kept rather than the caller's, so this static reference does
        // not hold an activity or service; the handlers and alarms all use it.
        appContext = context.getApplicationContext();

        this.pathProvider = pathProvider;
        this.preferences = prefsProvider;
        this.statusStore = statusStore;
        this.appSettings = appSettings;
        this.iplirSettings = iplirSettings;
        // Static assignment: every new instance replaces the policy seen by all code that reads
        // AppInitializer.socketProtector.
        AppInitializer.socketProtector = socketProtector;
        this.environmentChecker = core;

        this.upgradeState = upgradeState;
        this.profileManager = profileManager;
        this.dataProvider = dataProvider;

        // перенос данных из AppPrefs в VpnStatusStore при первом старте
        if (statusStore.getStatus() == VpnStatus.EMPTY) {
            // A missing key yields "UNKNOWN", which is a real status constant, while a stored name
            // that matches no constant throws in valueOf and falls back to EMPTY; the previous
            // status below follows the same rule.
            final String statusName = AppPrefs.preferences.getString("statusPref", "UNKNOWN");
            VpnStatus status;
            try {
                status = Enum.valueOf(VpnStatus.class, statusName);
            } catch (Exception e) {
                AppPrefs.logger.error("Unknown status: {}", statusName, e);
                status = VpnStatus.EMPTY;
            }

            final String prevStatusName = AppPrefs.preferences.getString("prevStatusPref", "UNKNOWN");
            VpnStatus prevStatus;
            try {
                prevStatus = Enum.valueOf(VpnStatus.class, prevStatusName);
            } catch (Exception e) {
                AppPrefs.logger.error("Unknown status: {}", prevStatusName, e);
                prevStatus = VpnStatus.EMPTY;
            }

            final long dstCreationTime = AppPrefs.preferences.getLong("dstCreationTimePref", 0L);
            // vpnConnectionPending defaults to true when the legacy key is absent, unlike
            // permanentError, which defaults to false.
            final boolean vpnConnectionPending = AppPrefs.preferences.getBoolean("vpnConnectionPendingPref", true);
            final boolean permanentError = AppPrefs.preferences.getBoolean("permanentErrorPref", false);
            final String permanentErrorMessage = AppPrefs.preferences.getString("permanentErrorMessagePref", null);

            VpnStatusStore.log.info("Migrate to new status prefs: {} {} {} {} {} {}",
                    status,
                    prevStatus,
                    dstCreationTime,
                    vpnConnectionPending,
                    permanentError,
                    permanentErrorMessage
            );

            // status
            PrefsEditor preferencesEditor = statusStore.preferences.edit();
            // The main status is written directly and committed synchronously, while the previous
            // status and the two error fields go through the store's setters.
            preferencesEditor.putString("mainStatus", status.name());
            preferencesEditor.commit();

            statusStore.setPreviousStatus(prevStatus);

            preferencesEditor = statusStore.preferences.edit();
            preferencesEditor.putLong(dstCreationTime, "dstCreationTime");
            preferencesEditor.apply();

            preferencesEditor = statusStore.preferences.edit();
            preferencesEditor.putBoolean("vpnConnectionPending", vpnConnectionPending);
            preferencesEditor.commit();

            statusStore.setPermanentError(permanentError);
            statusStore.setPermanentErrorMessage(permanentErrorMessage);
        }

        // currentStatus starts from the store here and is afterwards updated by the observeStatus
        // subscriber in initialize().
        currentStatus = statusStore.getStatus();
    }

    /**
     * Runs the start-up sequence in the order below; the task singletons are created only once,
     * but the subscriptions are added again on each call.
     */
    public final void initialize() {
        // Subscribing first lets the IntegrityFailEvent posted later in this method reach this
        // object's own handler.
        EventDispatcher.getInstance().subscribe(0, this, false);

        // Both checks are read up front; only the first one triggers the failure event below,
        // while the environment result is only logged.
        final boolean integrityOk = environmentChecker.isIntegrityOk();
        logger.debug("Integrity check result: {}", integrityOk ? "OK" : "FAIL");

        final boolean envIntegrityOk = environmentChecker.isEnvIntegrityOk();
        logger.debug("Env integrity check result: {}", envIntegrityOk ? "OK" : "FAIL");

        // The status listener goes first: it sees a change before currentStatus takes it below.
        statusStore.statusStream().observeOn(e4.b.a()).subscribe(new VpnEventListener(this, 0), new SwitchDispatcher(3));
        statusStore
                .observeStatus()
                .observeOn(e4.b.a())
                .subscribe(
                        vpnEvent -> {
                            logger.debug("Status: {}", vpnEvent.status);
                            // Every status event re-applies the restrictions from the license and
                            // environment flags it carries before currentStatus takes the new
                            // value.
                            updateRestrictions(vpnEvent.isLicenseOk, vpnEvent.isEnvIOk);
                            currentStatus = vpnEvent.status;
                        },
                        new SwitchDispatcher(3)
                );
        ConfigFlags.publisher
                .share()
                .subscribe(
                        event -> logger.trace("ConfigurationNodeEvent received"),
                        new SwitchDispatcher(4)
                );
        // A second shared subscription on the same publisher feeds configuration changes to a
        // listener bound to this initializer.
        ConfigFlags.publisher.share().subscribe(new VpnEventListener(this, 1), new SwitchDispatcher(4));
        // The device's root checks (warranty bit, su, magisk mount) run off the main thread; their
        // handlers publish the flags.
        Single.fromCallable(new RootCheckTask()).subscribeOn(Schedulers.io()).subscribe(new RxHandler(9), new RxHandler(10));
        Single.fromCallable(new RootCheckTask(2, null)).subscribeOn(Schedulers.io()).subscribe(new RxHandler(11), new RxHandler(12));
        Single.fromCallable(new RootCheckTask(1, null)).subscribeOn(Schedulers.io()).subscribe(new RxHandler(13), new RxHandler(14));

        // The failure is posted only after the status and root-check subscriptions are in place,
        // and start-up then carries on rather than returning.
        if (!integrityOk) {
            logger.error("Integrity check failed!");
            EventDispatcher.getInstance().post(new IntegrityFailEvent("startup:integrity-fail"));
        }

        // Status restoration needs a ready key system; without keys the status is reset to UNKNOWN
        // and none of the cases below apply.
        if (profileManager.dstStorage.isKeySystemReady()) {
            environmentChecker.updateUserInfoJson();

            profileManager.adjustCredentialsIfNeeded();

            // The status left by the previous run picks the start mode. The checks run in order: a
            // status in either set, or a recorded device shutdown, gives DELAYED_START before the
            // named cases are reached, and any status not matched falls through to INITIALIZING.
            final VpnStatus previousStatus = statusStore.getStatus();
            logger.info("Active node ID: {}. Previous status: {}",
                    AppPrefs.preferences.getString("activeConfigurationNodeId", null), previousStatus);
            // проверяем, был ли VPN в одном из переходных/блокирующих состояний
            if (VpnStatus.BLOCKING_STATES.contains(previousStatus) || VpnStatus.TRANSIENT_STATES.contains(previousStatus))
                statusStore.setStatus(VpnStatus.DELAYED_START);
            else if (AppPrefs.preferences.getBoolean("deviceShutdownPref", false))
                statusStore.setStatus(VpnStatus.DELAYED_START);
            else if (previousStatus.equals(VpnStatus.UNMERGING)) {
                logger.info("Application was killed during unmerge, cleaning...");
                // Keys are removed so a half-finished unmerge does not leave them behind; the
                // stored status is not changed in this branch.
                profileManager.removeKeys();
            } else if (previousStatus.equals(VpnStatus.CONFIGURING)) {
                // No status is written here, so the stored CONFIGURING status is kept.
                logger.info("Application was killed during reconfiguration, resuming...");
            } else if (previousStatus.equals(VpnStatus.RECONFIGURING) || previousStatus.equals(VpnStatus.AUTHENTICATING)) {
                // Resuming needs credentials: if a login is required or the core has none stored,
                // the status drops to DELAYED_START; otherwise the stored status is kept.
                if (AppPrefs.isLoginRequired() || !environmentChecker.haveStoredCredentials()) {
                    logger.info("Application was killed during reconfiguring, no credentials...");
                    statusStore.setStatus(VpnStatus.DELAYED_START);
                } else {
                    logger.info("Application was killed during reconfiguring, resuming...");
                }
            } else {
                statusStore.setStatus(VpnStatus.INITIALIZING);
            }
        } else {
            logger.info("Keys not found on init!");
            statusStore.setStatus(VpnStatus.UNKNOWN);
        }

        // The shutdown flag is cleared after it was read above, so one shutdown affects only the
        // next start; commit() writes it synchronously.
        AppPrefs.preferences.edit().putBoolean("deviceShutdownPref", false).commit();

        PrefsEditor preferencesEditor = statusStore.preferences.edit();
        // The user traffic timeout flag is reset on every start, whether or not keys were found.
        preferencesEditor.putBoolean("userTrafficTimeout", false);
        preferencesEditor.commit();

        NoticeType.AUTO_STOP_VPN.show();

        // Double-checked creation: each task singleton is fully configured before it is stored in
        // its static instance field, so this path only publishes finished tasks.
        if (IplircfgTask.instance == null) {
            synchronized (IplircfgTask.class) {
                if (IplircfgTask.instance == null) {
                    final IplircfgTask iplircfgTask = new IplircfgTask();
                    iplircfgTask.process = null;
                    iplircfgTask.serviceName = ServiceName.IPLIR_CFG;
                    iplircfgTask.binaryName = "iplircfg";
                    IplircfgTask.instance = iplircfgTask;
                }
            }
        }
        if (IplirdTask.instance == null) {
            synchronized (IplirdTask.class) {
                if (IplirdTask.instance == null) {
                    final IplirdTask iplirdTask = new IplirdTask();
                    iplirdTask.process = null;
                    iplirdTask.outputReader = null;
                    iplirdTask.serviceName = ServiceName.IPLIR_D;
                    iplirdTask.binaryName = "iplird";
                    // The daemon task serves as socket protector for its own native core.
                    iplirdTask.nativeCore.setSocketProtector(iplirdTask);
                    IplirdTask.instance = iplirdTask;
                }
            }
        }
        if (TransportTask.instance == null) {
            synchronized (TransportTask.class) {
                if (TransportTask.instance == null) {
                    final TransportTask transportTask = new TransportTask();
                    transportTask.serviceName = ServiceName.TRANSPORT;
                    TransportTask.instance = transportTask;
                }
            }
        }
        // The controller gets the status store, then joins the event bus and the core status
        // signal before it is published; each core signal is cast to CoreStatusInfo, so any other
        // type arriving there throws ClassCastException.
        if (TaskController.instance == null) {
            synchronized (TaskController.class) {
                if (TaskController.instance == null) {
                    final TaskController taskController = new TaskController();
                    final AppGraph component = CaltaLioClientApp.getComponent();
                    component.prefsProvider.get();
                    taskController.settings = component.module.statusStore();
                    EventDispatcher.getInstance().subscribe(0, taskController, false);
                    VpnEventHub.getInstance().signalSubject.subscribe(
                            info -> taskController.onCoreStatus((CoreStatusInfo) info));
                    TaskController.instance = taskController;
                }
            }
        }
        // The PUSH client follows the connection states; it registers itself on the event bus.
        new PushNotificationManager(ConnectionManager.getInstance().states);

        logger.debug("Checking profile...");
        final ProfileManager profileManager1 = profileManager;
        // A null profile is only warned about; start-up continues.
        if (profileManager1.profile != null) {
            profileManager1.logProfile("Profile");
        } else {
            logger.warn("Profile information is absent!");
        }

        // APP UPGRADE
        {
            // Upgrade clean-up runs before the preference migration: report files and .dmp files
            // in the log directory are passed to rotation, the mftp config is deleted and
            // authorization is cleared; with keys ready, appUpgradeScheduledPref is set.
            final boolean isUpgrade = upgradeState.needsUpgrade;
            if (isUpgrade) {
                //
                // JOURNAL

                final ReportManager reportManager = CaltaLioClientApp.appComponent.reportManager;

                ReportManager.rotateFiles(0, 0L, 0, ReportManager.listReportFiles(reportManager.reportsDir, null));
                {
                    File file = new File(reportManager.settings.logDir);

                    final FileFilterSpec fileFilterSpec = new FileFilterSpec(
                            ".dmp",
                            DataSensitivity.SENSITIVE,
                            2
                    );

                    ReportManager.rotateFiles(0, 0L, 0, ReportManager.listReportFiles(file, fileFilterSpec));
                }

                //
                // APP

                final AppDirectories pathProvider = this.pathProvider;

                File mftpDir = new File(pathProvider.getRootDir(), "mftp");

                File userDir = new File(mftpDir, "user");
                // MFTP
                File configFile = new File(userDir, "mftp.conf");
                // delete() returns false when the file is absent, and the result is ignored, so a
                // missing config is not an error.
                configFile.delete();

                // AUTHORIZATION
                socketProtector.setAuthorized(false);

                if (profileManager.dstStorage.isKeySystemReady())
                    VpnEnumUtils.putBooleanPref(AppPrefs.preferences, "appUpgradeScheduledPref", true);
            }

            // Level 34 is the target that the migration below brings the stored level to.
            logger.info("Upgrade level = {}", AppPrefs.getUpgradeLevel());

            // The label lets an unknown level leave the whole migration, skipping the success
            // message while keeping the levels already written.
            upgrade:
            if (!isUpgrade) {
                // Without a pending upgrade the level goes straight to 34, so later starts skip
                // the migration steps.
                AppPrefs.setUpgradeLevel(34);
                logger.info("Skipping preferences upgrade, set upgrade level = {}", 34);
            } else {
                final int upgradeLevel = AppPrefs.getUpgradeLevel();
                if (upgradeLevel == 34) {
                    logger.trace("No upgrade required");
                } else if (upgradeLevel <= 34) {
                    // The loop increments before the switch, so it starts at the step after the
                    // stored level: from 31 it runs 32, 33 and 34 and stops at 34; from 33 only 34
                    // runs; from 20 the first step, 21, hits default and ends the migration with
                    // the level still 20.
                    int upgradeLevelCopy = AppPrefs.getUpgradeLevel();
                    logger.info("Upgrading level from {} to {}...", upgradeLevelCopy, 34);
                    statusStore.getStatus();
                    do {
                        upgradeLevelCopy++;
                        switch (upgradeLevelCopy) {
                            case 32: {
                                // Each step writes its level before doing its work, so a step cut
                                // off partway is not rerun on the next start.
                                AppPrefs.setUpgradeLevel(32);
                                iplirSettings.preferences.edit().remove("mtu").apply();
                                final Logger settingsLogger = VpnSettings.logger;
                                settingsLogger.debug("MTU removed from iplir prefs");
                                final SharedPreferences iplirPrefs = iplirSettings.preferences;
                                final int mssDecrease = iplirPrefs.getInt("mssDecrease", 0);
                                // The override flag is set only for a non-zero value; the default
                                // 0 is still passed to the settings.
                                VpnSettings.setMssDecrease(mssDecrease, mssDecrease != 0);
                                iplirPrefs.edit().remove("mssDecrease").apply();
                                settingsLogger.debug("MSS decrease removed from iplir prefs");

                                final FeatureFlags oldSettings = iplirSettings.appSettings;
                                // An absent mode counts as blacklist, the only mode written
                                // without override; a value matching no case leaves the mode
                                // unchanged but is still logged.
                                String sharedPreferences = oldSettings.preferences.getString("appsAccessControlModePref", null);
                                if (sharedPreferences == null) {
                                    sharedPreferences = "blacklist";
                                }

                                switch (sharedPreferences) {
                                    case "none":
                                        VpnSettings.setAppAccessControlMode(AccessControlMode.ALL, true);
                                        break;
                                    case "whitelist":
                                        VpnSettings.setAppAccessControlMode(AccessControlMode.ALLOW_LIST, true);
                                        break;
                                    case "blacklist":
                                        VpnSettings.setAppAccessControlMode(AccessControlMode.BLOCK_LIST, false);
                                        break;
                                }
                                settingsLogger.debug("Migrate apps access control mode {} \u2192 {}", sharedPreferences, VpnSettings.getAccessControlMode());

                                oldSettings.preferences.edit().remove("appsAccessControlModePref").apply();

                                PrefsAllowedApps prefsAllowedApps = new PrefsAllowedApps(iplirSettings.context);

                                // The allowed list is marked as override only when the migrated
                                // mode is ALLOW_LIST; an empty list is skipped entirely.
                                HashSet<String> packageList = (HashSet<String>) prefsAllowedApps.getAllowedPackages();

                                if (packageList.isEmpty()) {
                                    settingsLogger.debug("Allowed apps list is empty");
                                } else {
                                    boolean isOverride = VpnSettings.getAccessControlMode() == AccessControlMode.ALLOW_LIST;
                                    final String[] array = packageList.toArray(new String[0]);
                                    settingsLogger.debug("Allowed apps migration: override={}, apps={}", isOverride, array);
                                    VpnSettings.setAppAccessAllowList(array, isOverride);
                                }

                                PreferenceExclusions preferenceExclusions = new PreferenceExclusions(iplirSettings.context);

                                HashSet<String> stringCollector = (HashSet<String>) preferenceExclusions.getAllowedPackages();

                                if (stringCollector.isEmpty()) {
                                    settingsLogger.debug("Excluded apps list is empty");
                                } else {
                                    boolean isBlockList = VpnSettings.getAccessControlMode() == AccessControlMode.BLOCK_LIST;
                                    // The core's current exclusion list and the old one are both
                                    // sorted so that the comparison ignores order: old {b, a}
                                    // against core {a, b} compares equal and gives no override.
                                    // Override is set only in BLOCK_LIST mode with lists that
                                    // differ.
                                    String[] prefsAppsExclusion = VpnSettings.core.getStringsSetting(5);

                                    Arrays.sort(prefsAppsExclusion);

                                    String[] newPrefsAllowedApps = stringCollector.toArray(new String[0]);

                                    Arrays.sort(newPrefsAllowedApps);

                                    boolean isOverride = isBlockList && !Arrays.equals(prefsAppsExclusion, newPrefsAllowedApps);

                                    settingsLogger.debug("Excluded apps migration: override={}, apps={}", isOverride, newPrefsAllowedApps);
                                    VpnSettings.setAppAccessBlockList(newPrefsAllowedApps, isOverride);
                                }

                                settingsLogger.debug("Resolve short names migration");
                                iplirSettings.preferences.edit().remove("dnsResolveShortNames").apply();
                                logger.info("Upgraded to LVL-32 (4.0.0B: custom.yaml)");
                                break;
                            }
                            case 33: {
                                AppPrefs.setUpgradeLevel(33);
                                final Logger settingsLogger = VpnSettings.logger;
                                settingsLogger.debug("Log settings migration");
                                final SharedPreferences iplirPrefs = iplirSettings.preferences;
                                // Log level defaults to 3 and log size to 1 MB, and each is marked
                                // as override only when it differs from that default; the size
                                // gets an M suffix, so 5 becomes "5M", before parseSizeToBytes
                                // converts it.
                                final int logLevel = iplirPrefs.getInt("debugPrintLevel", 3);
                                iplirSettings.setLogLevel(logLevel, logLevel != 3);
                                iplirPrefs.edit().remove("debugPrintLevel").apply();
                                settingsLogger.debug("Log level removed from iplir prefs");
                                final int maxLogFileSize = iplirPrefs.getInt("maxLogFileSizeMb", 1);
                                iplirSettings.setLogSize(VpnSettings.parseSizeToBytes(maxLogFileSize + "M"), maxLogFileSize != 1);
                                iplirPrefs.edit().remove("maxLogFileSizeMb").apply();
                                settingsLogger.debug("Log size removed from iplir prefs");

                                // Files whose names contain .so.crg in the etc directory are
                                // deleted; a failed delete is logged and the loop continues.
                                File file = new File(pathProvider.getEtcPath());
                                if (file.exists()) {
                                    File[] files = file.listFiles();
                                    Objects.requireNonNull(files);
                                    for (File childFile : files) {
                                        if (childFile.getName().contains(".so.crg")) {
                                            if (childFile.delete()) {
                                                logger.info("Remove old crg: {}", childFile);
                                            } else {
                                                logger.info("Cannot remove old crg: {}", childFile);
                                            }
                                        }
                                    }
                                }
                                // As in the upgrade clean-up above, authorization is cleared and,
                                // with keys ready, the upgrade flag is set.
                                socketProtector.setAuthorized(false);
                                if (profileManager.dstStorage.isKeySystemReady())
                                    VpnEnumUtils.putBooleanPref(AppPrefs.preferences, "appUpgradeScheduledPref", true);
                                logger.info("Upgraded to LVL-33 (5.0.0_PRE: profiles)");
                                break;
                            }
                            case 34: {
                                AppPrefs.setUpgradeLevel(34);
                                final FeatureFlags appSettings = this.appSettings;
                                final SharedPreferences settingsPrefs = appSettings.preferences;
                                // The old update switch, default true, is copied under the new key
                                // before the old key is removed, so the user's choice carries
                                // over.
                                final boolean inAppUpdatesEnabled = settingsPrefs.getBoolean("inAppUpdatesEnabledPref", true);
                                appSettings.preferences.edit().putBoolean("inAppUpdatesPlayStoreEnabledPref", inAppUpdatesEnabled).apply();
                                settingsPrefs.edit().remove("inAppUpdatesEnabledPref").apply();
                                logger.info("Upgraded to LVL-34 (5.2.0: store)");
                                break;
                            }
                            default:
                                // Reached for any level outside 32 to 34; break upgrade leaves
                                // both the switch and the loop.
                                logger.error("Upgrade failed, unknown level {}", upgradeLevelCopy);
                                break upgrade;
                        }
                    } while (upgradeLevelCopy < 34);
                    logger.info("Preferences has been successfully upgraded!");
                } else {
                    // A stored level above 34 is left as it is and only logged.
                    logger.error("Application downgrade detected!");
                }
            }
        }

        try {
            final Context context = appContext;
            // A RuntimeException from the platform, such as a refused foreground start, is caught
            // so that the alarm registration below still runs.
            context.startForegroundService(new Intent(context, CaltaLioService.class)
                    .setAction("vipnetandroidclient.intent.action.START_VPN"));
        } catch (RuntimeException e) {
            logger.error("Couldn't start service!", e);
        }

        logger.trace("Register alarm for periodic app update checks");
        // Each alarm is set up through its fields and then registered with the application
        // context; the update-check and status-report alarms repeat every fifteen minutes, while
        // log cleanup and the license check repeat daily.
        final AlarmRegistrar appUpdatesAlarm = new AlarmRegistrar("vipnetandroidclient.intent.action.CHECK_APP_UPDATES");
        appUpdatesAlarm.intervalMillis = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        appUpdatesAlarm.configured = true;
        appUpdatesAlarm.register(appContext);

        logger.trace("Register alarm for logs cleaning");
        final AlarmRegistrar cleanupAlarm = new AlarmRegistrar("vipnetandroidclient.intent.action.CLEANUP_LOGS");
        cleanupAlarm.intervalMillis = AlarmManager.INTERVAL_DAY;
        cleanupAlarm.configured = true;
        cleanupAlarm.calendar.set(11, 0);
        cleanupAlarm.configured = true;
        cleanupAlarm.register(appContext);

        logger.trace("Register alarm for periodic status reports");
        final AlarmRegistrar statusAlarm = new AlarmRegistrar("vipnetandroidclient.intent.action.LOG_STATUS");
        statusAlarm.intervalMillis = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        statusAlarm.configured = true;
        statusAlarm.register(appContext);

        logger.trace("Register alarm for license check");
        final AlarmRegistrar licenseAlarm = new AlarmRegistrar("vipnetandroidclient.intent.action.CHECK_LICENSE");
        licenseAlarm.alarmType = 0;
        licenseAlarm.inexact = true;
        licenseAlarm.extras.put("mode", 1);
        licenseAlarm.intervalMillis = AlarmManager.INTERVAL_DAY;
        licenseAlarm.configured = true;
        licenseAlarm.calendar.set(11, 0);
        licenseAlarm.configured = true;
        licenseAlarm.calendar.set(12, 0);
        licenseAlarm.configured = true;
        licenseAlarm.calendar.set(13, 1);
        licenseAlarm.configured = true;
        licenseAlarm.register(appContext);

        // The wake-up alarm is registered only on devices that support it and only for a positive
        // global setting; the value, read with default 0, is used directly as the interval in
        // milliseconds.
        if (DeviceUtils.isSleepWakeSupported(appContext)) {
            final int interval = Settings.Global.getInt(
                    appContext.getContentResolver(),
                    "settings_wakeup_timeout",
                    0
            );
            if (interval > 0) {
                logger.info("Register alarm for periodic sleep wake up: {}ms", interval);
                final AlarmRegistrar wakeUpAlarm = new AlarmRegistrar("vipnetandroidclient.intent.action.DEEP_SLEEP_AWAKE");
                wakeUpAlarm.alarmType = 0;
                wakeUpAlarm.inexact = true;
                wakeUpAlarm.intervalMillis = interval;
                wakeUpAlarm.configured = true;
                wakeUpAlarm.register(appContext);
            } else
                logger.info("Skip registering alarm for periodic sleep wake up (settings_wakeup_timeout is not defined)");
        }

        logger.trace("Application initialized!");
    }

    /**
     * Derives three restriction flags and pushes each into the core. With privilege level MIN and
     * isEnvIOk false, the environment restriction is set; with any other privilege level it is
     * cleared whatever isEnvIOk says.
     */
    public final void updateRestrictions(final boolean isLicenseOk, final boolean isEnvIOk) {
        final boolean isMfAuthRestricted;
        // Multi-factor auth restricts only when it is enabled and its state is neither
        // AUTHENTICATED nor NOT_INITIALIZED, so an uninitialized auth does not block.
        if (statusStore.isMfAuthEnabled()) {
            final AuthState authState = MfAuth.getAuthStatus();
            isMfAuthRestricted = authState != AuthState.AUTHENTICATED && authState != AuthState.NOT_INITIALIZED;
        } else {
            isMfAuthRestricted = false;
        }
        final boolean isEnvIRestricted = profileManager.getPrivilegeLevel() == PrivilegeLevel.MIN ? !isEnvIOk : false;

        logger.debug("UTR(L={},EI={},MFA={})={}", isLicenseOk, isEnvIRestricted, isMfAuthRestricted, isEnvIRestricted);

        final VpnCore core = environmentChecker;
        // The license flag is inverted: a valid license clears the restriction.
        core.setLicenseRestriction(!isLicenseOk);
        core.setEnvironmentRestriction(isEnvIRestricted);
        core.setMfAuthRestriction(isMfAuthRestricted);
    }
}
