/*
 * Reacts to events on behalf of a CaltaLioService, with the int kind fixed at construction
 * choosing which branch of accept or test runs for every call; apply returns the core's user
 * traffic timeout in seconds whatever kind is. The accept branches move the service's main status
 * through its stages as events and task completions arrive, and post ServiceAction, RefreshEvent
 * and ConfigEvent messages on the EventBus. The test branches decide from status, settings or core
 * state whether a value passes. State is shared through the service's fields: restartPending, the
 * last* snapshot fields and the static previousNetworkState. Test kind 2 may store a deferred
 * network state in previousNetworkState, which accept kind 15 later replays and clears.
 */
package app.upgrade.files;

import E4.l;

import app.vpn.AppDirectories;
import app.vpn.IpAddressUtils;
import app.vpn.NetworkState;
import app.vpn.TimestampedStatus;
import app.vpn.UpdateRequiredEvent;
import app.vpn.VpnDnsConfigurator;
import app.vpn.VpnSettings;

import app.vpn.state.AuthState;
import app.vpn.state.ConnectionState;
import app.vpn.state.TaskState;
import app.vpn.state.VpnStatus;

import app.notice.NoticeType;

import events.ConfigEvent;
import events.DoneEvent;
import events.RefreshEvent;
import app.events.RestrictionFlags;
import events.ServiceAction;
import events.StartVpnEvent;

import android.content.Intent;
import android.util.Log;

import h4.f_2;
import h4.n_2;
import h4.o_2;

import app.axml.AppPrefs;
import app.axml.DnsProxyCheckResult;
import app.axml.LicenseDaysLeft;
import app.axml.NetworkMonitor;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;

import app.proto.UpdateState2;

import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.caltalio.nvs.room.DateConverter;
import ru.meldator.vipnetandroid.core.MfAuth;
import ru.meldator.vipnetandroidclient.main.NetworkMultiState;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;

import tasks.ConnectionManager;
import tasks.ReconnectReason;
import app.task.IplircfgTask;
import app.task.IplirdTask;
import app.task.TransportTask;

import app.core.AppInitializer;
import app.core.PrivilegeCheck;

import app.status.StatusChangedEvent;
import app.notification.ErrorNotification;
import app.util3.EventBus;

import fileio.FileUtils;
import app.io.DirectoryUtils;
import app.filters.FileFilterSpec;
import app.vpn.util.VpnEnumUtils;
import util.ContextUtils;
import app.retry.RetryCounter;
import app.prefs.PrefsEditor;
import utils.InsetsUtils;
import app.enums.CornerTypes;
import ru.meldator.vipnetandroidclient.R;

/**
 * Обработчик событий сервиса {@link CaltaLioService}. Вид обработки задаётся полем {@code kind}.
 */
public final class ServiceEventHandler implements f_2, o_2, n_2 {

    /**
     * Service whose status manager, settings, core and snapshot fields every branch reads or
     * changes; the handler holds no state of its own.
     */
    public final CaltaLioService service;
    /**
     * Selects the branch in accept and in test. Kinds not listed in accept fall to the time-change
     * branch, and kinds not listed in test fall to the idle-threshold check, so each branch casts
     * the incoming value to the type it expects.
     */
    public final int kind;

    /**
     * Both fields are final, so one instance serves a single kind for its whole life.
     */
    public ServiceEventHandler(CaltaLioService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    /**
     * Dispatches on kind; each case casts event to its own type, and a value of another type
     * throws ClassCastException.
     */
    @Override public void accept(Object event) {
        CaltaLioService s = service;
        switch (kind) {
            case 0: { // onConnectionChanged (TimestampedStatus)
                TimestampedStatus ts = (TimestampedStatus) event;
                CaltaLioService.LOGGER.debug("onConnectionChanged({}): {}", ts, InsetsUtils.describeStatus(s.statusManager));
                // The notification is shown only for CHECKING, DISCONNECTED and CONNECTED; other
                // connection states change no notification.
                if (ts.status == ConnectionState.CHECKING ||
                        ts.status == ConnectionState.DISCONNECTED ||
                        ts.status == ConnectionState.CONNECTED) {
                    s.notificationKind.show(s, ts.status, null);
                }
                // Main status is read once and used by both checks below, so both see the same
                // value even if the transport start changes it.
                VpnStatus currentStatus = s.statusManager.getMainStatus();
                // Transport starts only when the connection is CONNECTED, the transport task is
                // TASK_READY and the main status is RUNNING; any other combination leaves it
                // alone.
                if (ConnectionState.CONNECTED == ts.status &&
                        TaskState.TASK_READY == TransportTask.instance.state &&
                        currentStatus == VpnStatus.RUNNING) {
                    CaltaLioService.LOGGER.debug("Starting Transport after establishing VPN");
                    TransportTask.instance.start(null, null, null, 0);
                }
                // Two-step handshake on restartPending: an unauthenticated MFA state sets the flag
                // and turns the MFA restriction on, and the next CONNECTED or DISCONNECTED event
                // with any other auth state clears it. For example, NOT_AUTHENTICATED on CONNECTED
                // sets the flag; a later DISCONNECTED with AUTHENTICATED clears it and may update
                // restrictions.
                if ((ConnectionState.CONNECTED == ts.status || ConnectionState.DISCONNECTED == ts.status) &&
                        currentStatus == VpnStatus.RUNNING) {
                    AuthState authState = MfAuth.getAuthStatus();
                    if (authState == AuthState.NOT_AUTHENTICATED || authState == AuthState.NOT_AUTHENTICATED_COOLDOWN) {
                        s.restartPending = true;
                        s.vpnCore.setMfAuthRestriction(true);
                    } else if (s.restartPending) {
                        s.restartPending = false;
                        // Licensed means the days-left value is anything other than -1 and -2; it
                        // is read twice from licenseStore.
                        final boolean licensed = LicenseDaysLeft.getLicenseDaysLeft(s.licenseStore) != -1 &&
                                LicenseDaysLeft.getLicenseDaysLeft(s.licenseStore) != -2;
                        // Restrictions are updated only when both checks pass, so
                        // updateRestrictions always receives true for licensed here.
                        if (licensed && s.vpnCore.isEnvIntegrityOk()) {
                            s.vpnSettingsManager.updateRestrictions(licensed, s.vpnCore.isEnvIntegrityOk());
                        }
                    }
                }
                break;
            }
            case 1: { // power save mode change (Boolean)
                Boolean isPowerSaveMode = (Boolean) event;
                CaltaLioService.LOGGER.debug("PowerSaveMode changed to {}", isPowerSaveMode);
                // Both journals get the matching ON or OFF entry; a null Boolean would throw when
                // unboxed by the ternary.
                Journal.addEvent(isPowerSaveMode ?
                        JournalEventType.POWER_SAVE_MODE_ON : JournalEventType.POWER_SAVE_MODE_OFF);
                MonitoringJournal.addEvent(isPowerSaveMode ?
                        MonitoringEventType.POWER_SAVE_MODE_ON : MonitoringEventType.POWER_SAVE_MODE_OFF);
                break;
            }
            case 3: { // idle mode change (Boolean)
                // Idle mode changes are only logged here.
                Boolean isIdleMode = (Boolean) event;
                CaltaLioService.LOGGER.debug("IdleMode changed to {}", isIdleMode);
                break;
            }
            case 9: { // change password notice (Long)
                Long days = (Long) event;
                // The notice text comes from a fixed string resource and is shown through the
                // application context.
                ErrorNotification.CHANGE_PASSWORD.show(s.getApplicationContext(),
                        s.getString(R.string.change_password_notice), null);
                break;
            }
            case 10: { // onUpdateRequired (UpdateRequiredEvent)
                UpdateRequiredEvent event2 = (UpdateRequiredEvent) event;
                CaltaLioService.LOGGER.debug("onUpdateRequired");
                // The update starts only while the status manager reports an active status;
                // otherwise the event is only logged.
                if (s.statusManager.isActiveStatus()) {
                    CaltaLioService.LOGGER.info("Launch update");
                    // Status is set before waiting on the configuration task, so the completion of
                    // that task is handled under the new status.
                    s.statusManager.setMainStatus(VpnStatus.PREPARE_KEYS_UPGRADING);
                    IplircfgTask.instance.finishAndWait();
                }
                break;
            }
            case 11: { // network change (NetworkMultiState)
                NetworkMultiState currentState = (NetworkMultiState) event;
                // All network handling is delegated to the service.
                s.onNetworkStateChanged(currentState);
                break;
            }
            case 14: { // user traffic timeout (Long idleSeconds)
                final Long idleSeconds = (Long) event;
                int thresholdMinutes = s.vpnSettings.getUserTrafficTimeoutMin();
                // A threshold of 0 disposes the timeout subscription and nulls the field, so no
                // stale reference remains.
                if (thresholdMinutes == 0) {
                    CaltaLioService.LOGGER.info("UserTrafficTimeout just have been reset, disposing subscription");
                    InsetsUtils.dispose(s.trafficTimeoutSubscription);
                    s.trafficTimeoutSubscription = null;
                } else {
                    // Otherwise the flag is persisted with a synchronous commit before the notice,
                    // journals and stop request.
                    PrefsEditor editor = s.statusManager.prefs.edit();
                    editor.putBoolean("userTrafficTimeout", true);
                    editor.commit();
                    // Plural form and number both use the minute threshold; with 15 the resource
                    // is formatted for 15.
                    final String msg = s.getResources()
                            .getQuantityString(R.plurals.user_traffic_timeout_stop, thresholdMinutes, thresholdMinutes);
                    NoticeType.AUTO_STOP_VPN.show(msg);

                    CaltaLioService.LOGGER.warn(
                            "Shutting down VPN after {} seconds of user traffic absence, " +
                                    "threshold: {} min",
                            idleSeconds, thresholdMinutes);
                    // Locale.US keeps the number in ASCII digits; with 15 the journal text is "by
                    // user traffic timeout 15 min".
                    String eventStr = String.format(Locale.US, "by user traffic timeout %d min", thresholdMinutes);
                    Journal.addEvent(JournalEventType.STOP_VPN_REQUEST_USER, eventStr);
                    MonitoringJournal.addEvent(MonitoringEventType.STOP_VPN_REQUEST, eventStr);
                    // The stop itself is requested through the bus with action code 6; this
                    // handler does not stop anything directly.
                    EventBus.getInstance().post(ServiceAction.create(6, "onUserTrafficTimeout"));
                }
                break;
            }
            case 15: { // status change (StatusChangedEvent)
                StatusChangedEvent event2 = (StatusChangedEvent) event;
                CaltaLioService.LOGGER.debug("onStatusChanged: {}", event2);
                // On any status outside ACTIVE_STATES, a new NetworkMonitor is handed to
                // NetworkMonitor.lock (the network state relay) before the status branch runs.
                if (!VpnStatus.ACTIVE_STATES.contains(event2.newStatus)) {
                    NetworkMonitor networkMonitor = new NetworkMonitor(s);
                    NetworkMonitor.lock.accept(networkMonitor);
                }
                // Branching below uses the position of the new status in VpnStatus, so reordering
                // that enum changes which branch runs.
                VpnStatus newStatus = event2.newStatus;
                // ветвление по порядковому номеру статуса
                int i = newStatus.ordinal();
                // Ordinal 3 shows the notification and empties lastPrivateDomains, so the next
                // ordinal-9 pass takes a fresh snapshot of the domains.
                if (i == 3) {
                    s.notificationKind.show(s, newStatus, null);
                    s.lastPrivateDomains.clear();
                    return;
                }
                // Ordinals 13 and 22 skip every branch and only show the notification at the end;
                // ordinal 8 reaches the same tail.
                if (!(i == 13 || i == 22)) {
                    // Ordinal 7 starts a passive-wait reconnect sequence and resets the last
                    // received message time. MFA status is cleared only when the previous status
                    // was FINISHING, so the flags below are computed from the cleared status in
                    // that case.
                    if (i == 7) {
                        s.notificationKind.show(s, newStatus, null);
                        ConnectionManager.getInstance().startSequence(ReconnectReason.PASSIVE_WAIT);
                        s.vpnCore.clearLastReceivedMessageTime();
                        if (s.statusManager.getPreviousStatus() == VpnStatus.FINISHING) {
                            MfAuth.clearAuthStatus();
                        }
                        AuthState authState = MfAuth.getAuthStatus();
                        // Flags 1 and 3 are cleared, and flag 2 is set only for NOT_AUTHENTICATED
                        // or NOT_AUTHENTICATED_COOLDOWN.
                        RestrictionFlags.setFlag(1, false);
                        RestrictionFlags.setFlag(3, false);
                        RestrictionFlags.setFlag(2, authState == AuthState.NOT_AUTHENTICATED ||
                                authState == AuthState.NOT_AUTHENTICATED_COOLDOWN);
                        s.appFeatures.reset();
                        return;
                    }
                    // Any ordinal other than 3, 7, 8, 9, 13 and 22 returns without a notification.
                    if (i != 8) {
                        if (i != 9) {
                            return;
                        }
                        s.notificationKind.show(s, newStatus, null);
                        // Restrictions are refreshed first, so the blocks read for flag 3 come
                        // from the refreshed state.
                        s.vpnCore.refreshRestrictions();
                        // Flag 2 is cleared and flag 1 is set only when not authenticated. Flag 3
                        // is set only when authenticated and either the MFA block or the other
                        // block is set.
                        RestrictionFlags.setFlag(2, false);
                        AuthState authState2 = MfAuth.getAuthStatus();
                        RestrictionFlags.setFlag(1, authState2 == AuthState.NOT_AUTHENTICATED ||
                                authState2 == AuthState.NOT_AUTHENTICATED_COOLDOWN);
                        RestrictionFlags.setFlag(3, authState2 == AuthState.AUTHENTICATED &&
                                (s.vpnCore.getUserTrafficRestrictions().getMfaBlock() || s.vpnCore.getUserTrafficRestrictions().getOtherBlock()));
                        s.appFeatures.reset();
                        // Each last* snapshot is filled only while unset (0, null or empty), so
                        // the first pass records a baseline and later passes keep it. For example,
                        // lastMtu 0 with tun MTU 1400 becomes 1400, and a later pass with 1300
                        // leaves 1400. A real value of 0 counts as unset and is taken again on
                        // every pass.
                        long newChecksum = s.vpnCore.getRecentRoutesChecksum();
                        CaltaLioService.LOGGER.debug("Recent routes checksum = {}", Long.toHexString(newChecksum));
                        if (s.lastRoutesChecksum == 0) {
                            CaltaLioService.LOGGER.debug("Update routes checksum {} to {}", Long.toHexString(s.lastRoutesChecksum), Long.toHexString(newChecksum));
                            s.lastRoutesChecksum = newChecksum;
                        }
                        boolean newInternetState = s.vpnCore.isInternet();
                        if (s.lastInternetState == null) {
                            s.lastInternetState = newInternetState;
                        }
                        boolean connectionState = s.connectionChecker.isVpnOnlyMode();
                        if (s.lastBlockPublicNetwork == null) {
                            s.lastBlockPublicNetwork = connectionState;
                        }
                        if (s.lastPolicyFlag == null) {
                            s.lastPolicyFlag = s.vpnSettings.isNsdEnabled();
                        }
                        if (s.lastTag == null) {
                            // lastTag holds the tun address from settings; the keys-upgrade branch
                            // of the DoneEvent case compares it with the core's native IP string.
                            s.lastTag = s.vpnSettings.getTunAddress();
                        }
                        int currentMtu = s.vpnSettings.getTunMtu();
                        if (s.lastMtu == 0) {
                            s.lastMtu = currentMtu;
                        }
                        int newProtocolSetting = s.vpnSettings.getLogLevel();
                        if (s.lastProtocolSetting == 0) {
                            s.lastProtocolSetting = newProtocolSetting;
                        }
                        int newMonitoringMode = VpnSettings.core.getIntSetting(9);
                        if (s.lastMonitoringMode == 0) {
                            s.lastMonitoringMode = newMonitoringMode;
                        }
                        long newUserTrafficTimeout = s.vpnSettings.getUserTrafficTimeoutMin();
                        if (s.lastUserTrafficTimeout == 0) {
                            s.lastUserTrafficTimeout = newUserTrafficTimeout;
                        }
                        if (s.lastPrivateDomains.isEmpty()) {
                            // The domains are copied into a new list and sorted, so the stored
                            // snapshot has a stable order and does not share the core's array.
                            List<String> newDomains = new ArrayList<>(Arrays.asList(s.vpnCore.getPrivateDomains()));
                            Collections.sort(newDomains);
                            s.lastPrivateDomains = newDomains;
                            CaltaLioService.LOGGER.debug("Update private domain list to {}", newDomains);
                        }
                        // A network state deferred by test kind 2 while the status was active is
                        // replayed here and then cleared, so it is handled once.
                        NetworkMultiState pendingState = CaltaLioService.previousNetworkState;
                        if (pendingState != null) {
                            s.onNetworkStateChanged(pendingState);
                            CaltaLioService.previousNetworkState = null;
                            return;
                        }
                        return;
                    }
                }
                // Shared tail for ordinals 8, 13 and 22: only the notification is updated.
                s.notificationKind.show(s, newStatus, null);
                return;
            }
            case 16: { // DoneEvent
                DoneEvent event2 = (DoneEvent) event;
                String eventName = "DoneEvent/" + VpnEnumUtils.connectionStateName(event2.stateCode);
                // The thread tag and eventName both carry the readable state name, and eventName
                // prefixes every bus action posted below.
                ContextUtils.tagThread("done:" + VpnEnumUtils.connectionStateName(event2.stateCode));
                // Status is captured before any change, so the branches below decide on the status
                // that was current when the event arrived.
                VpnStatus currentStatus = s.statusManager.getMainStatus();
                CaltaLioService.LOGGER.debug("DoneEvent start: {}; {}", VpnEnumUtils.connectionStateName(event2.stateCode), InsetsUtils.describeStatus(s.statusManager));
                int stateCode = event2.stateCode;
                // Done types 0 to 3 have branches; any other value only logs the start and finish
                // lines.
                int doneType = CornerTypes.typeOf(stateCode);
                if (doneType == 0) {
                    // Type 0 moves to CONFIGURING, applies the internet DNS settings and posts
                    // action 3 with the event's message.
                    s.statusManager.setMainStatus(VpnStatus.CONFIGURING);
                    VpnDnsConfigurator.applyInternetDnsSettings(s.vpnSettings, s.vpnCore);
                    EventBus.getInstance().post(new ServiceAction(3, eventName, event2.message));
                } else if (doneType == 1) {
                    // Clears the permanent error, clears the privilege cache, and only then reloads.
                    AppInitializer.getInstance().statusStore.setPermanentError(false);
                    PrivilegeCheck.clearCache();
                    AppInitializer.getProfileManager().refresh();
                    EventBus.getInstance().post(new RefreshEvent(1));
                    // After an application upgrade, the scheduled-upgrade preference is cleared
                    // and update files are moved to the new directory; otherwise authorization is
                    // reset.
                    if (VpnStatus.isUpgrading(currentStatus)) {
                        VpnEnumUtils.putBooleanPref(AppPrefs.preferences, "appUpgradeScheduledPref", false);

                        AppInitializer vpnSettingsManager = s.vpnSettingsManager;
                        Logger logger = AppInitializer.logger;
                        AppDirectories pathProvider = vpnSettingsManager.pathProvider;
                        // переносим файлы обновления приложения из старого каталога softupdates
                        try {
                            File oldDir = new File(pathProvider.getFilesPath(), "softupdates");
                            if (oldDir.exists()) {
                                // Only files matching "*apk.up*" count. The whole old directory is
                                // copied only when at least one match exists, and deletion follows
                                // the copy so that a copy failure throws before anything is
                                // deleted.
                                File[] updates = oldDir.listFiles((FileFilter) new FileFilterSpec(new String[]{"*apk.up*"}));
                                if (updates != null && updates.length != 0) {
                                    File newDir = pathProvider.getSoftUpdatesDir();
                                    logger.debug("Copy old dir softupdate to {}", newDir.toPath());
                                    DirectoryUtils.copyDirectory(oldDir, newDir);
                                    logger.debug("Clear old dir softupdate");
                                    DirectoryUtils.deleteDirectory(oldDir);
                                }
                            }
                        } catch (IOException e) {
                            // An IOException is only logged; the rest of the completion handling
                            // still runs.
                            logger.error("Failed copy softupdate dir: {}", e.getMessage());
                        }
                    } else {
                        s.authManager.setAuthorized(false);
                    }
                    AppDirectories path = s.vpnConfig;
                    // mftpenv.db under root/mftp/user is removed if present; the log line is
                    // written only when the delete succeeds.
                    File mftpenv = new File(new File(new File(path.getRootDir(), "mftp"), "user"), "mftpenv.db");
                    if (mftpenv.exists()) {
                        AppDirectories path2 = s.vpnConfig;
                        if (new File(new File(new File(path2.getRootDir(), "mftp"), "user"), "mftpenv.db").delete()) {
                            CaltaLioService.LOGGER.debug("Removed {}", mftpenv);
                        }
                    }
                    // Four data files are mirrored into the "shared/" folder under the files path.
                    File[] filesToSync = {
                            new File(s.vpnConfig.getDataDir(), "sip.contacts"),
                            new File(s.vpnConfig.getDataDir(), "sip.info"),
                            new File(s.vpnConfig.getDataDir(), "connect.book"),
                            new File(s.vpnConfig.getDataDir(), "node.info")
                    };
                    // For each file: copy when only the source exists, delete the mirror when only
                    // the mirror exists, and recopy when length or modification time differ. When
                    // both are absent, length and time are both 0, so nothing is done.
                    for (File file : (List<File>) l.A(filesToSync)) {
                        AppDirectories path3 = s.vpnConfig;
                        File secondFile = new File(path3.getFilesPath() + "shared/", file.getName());
                        if (file.exists() && !secondFile.exists()) {
                            FileUtils.copyFile(file, secondFile);
                        } else if (!file.exists() && secondFile.exists()) {
                            if (!secondFile.delete()) {
                                Log.e("VPN_caltalio_app_w", "Cannot delete file " + secondFile);
                            }
                        } else if (file.length() != secondFile.length() || file.lastModified() != secondFile.lastModified()) {
                            FileUtils.copyFile(file, secondFile);
                        }
                    }
                    // After a keys upgrade, the tun address and NSD setting are compared with the
                    // snapshots taken at ordinal 9 before the status moves to
                    // KEYS_UPGRADING_FINISHED.
                    if (currentStatus == VpnStatus.KEYS_UPGRADING) {
                        String tunAddress = IpAddressUtils.toIpString(s.vpnCore.getNativeIp());
                        boolean isTunAddrChanged = !tunAddress.equals(s.lastTag);
                        boolean policyEnabled = s.vpnSettings.isNsdEnabled();
                        boolean isPolicyEnabledChanged = policyEnabled != s.lastPolicyFlag;
                        CaltaLioService.LOGGER.debug("Restarting iplircfg after keys upgrading");
                        s.statusManager.setMainStatus(VpnStatus.KEYS_UPGRADING_FINISHED);
                        // The journal entry combines the converted last update time and the last
                        // update id.
                        Journal.addEvent(JournalEventType.KEYS_UPDATE_INSTALLED, "KEYS_UPGRADING_FINISHED:"
                                + new DateConverter().dateToTimestamp(s.vpnCore.getLastUpdateTime()) + " " + s.vpnCore.getLastUpdateId());
                        // The privilege cache, DNS settings, connection checker and restrictions
                        // are all refreshed before deciding how to restart.
                        PrivilegeCheck.clearCache();
                        VpnDnsConfigurator.applyInternetDnsSettings(s.vpnSettings, s.vpnCore);
                        s.connectionChecker.refresh();
                        s.vpnCore.refreshRestrictions();
                        // If either value changed, the snapshots are updated, an applied KSM
                        // update is committed and a full reconfigure is requested through a
                        // ConfigEvent; otherwise only the configuration task is started again.
                        if (isTunAddrChanged || isPolicyEnabledChanged) {
                            if (isTunAddrChanged) {
                                CaltaLioService.LOGGER.warn("TunIP changed: {} → {}", s.lastTag, tunAddress);
                                s.lastTag = tunAddress;
                            }
                            if (isPolicyEnabledChanged) {
                                CaltaLioService.LOGGER.info("NSD changed: {} → {}", s.lastPolicyFlag, policyEnabled);
                                s.lastPolicyFlag = policyEnabled;
                                // This check only adds a log line and changes no state.
                                if (policyEnabled && s.vpnSettings.isNsdEnabled()) {
                                    CaltaLioService.LOGGER.info("Using vpncore nsd service");
                                }
                            }
                            // The commit runs only in the UpdateApplied node state; a failed
                            // commit is logged and the reconfigure is still posted.
                            if (s.vpnCore.getKsm().getNodeState() == UpdateState2.UpdateApplied) {
                                CaltaLioService.LOGGER.info("Committing update...");
                                if (!s.vpnCore.getKsm().commitUpdate()) {
                                    CaltaLioService.LOGGER.error("Commit update failed!");
                                }
                            }
                            EventBus.getInstance().post(new ConfigEvent("settings-changed-after-keys-upgrade/reconfigure"));
                        } else {
                            CaltaLioService.LOGGER.warn("TunIP not changed: {} → {}", s.lastTag, tunAddress);
                            IplircfgTask.instance.start(null, null, null, 0);
                        }
                    } else {
                        // Every other completed status becomes READY; the restart decision below
                        // then depends on the status captured at entry.
                        s.statusManager.setMainStatus(VpnStatus.READY);
                        if (currentStatus == VpnStatus.APPLICATION_UPGRADING || currentStatus == VpnStatus.APPLICATION_UPGRADING_SILENT) {
                            // After an application upgrade, a restart (action 5) is posted when
                            // the previous status was RUNNING or an upgrade was scheduled, and the
                            // scheduled flag is then cleared.
                            if (s.statusManager.getPreviousStatus() == VpnStatus.RUNNING || s.upgradeScheduled) {
                                CaltaLioService.LOGGER.debug("Restarting VPN after application upgrading");
                                EventBus.getInstance().post(ServiceAction.create(5, eventName + ":upgrading"));
                                s.upgradeScheduled = false;
                            }
                        } else if (currentStatus == VpnStatus.RECONFIGURING) {
                            VpnStatus savedVpnStatus = s.statusManager.getPreviousStatus();
                            // After reconfiguring, a restart is posted unless the previous status
                            // was READY.
                            if (savedVpnStatus != VpnStatus.READY) {
                                CaltaLioService.LOGGER.debug("Restarting VPN after reconfigure from {}", savedVpnStatus);
                                EventBus.getInstance().post(ServiceAction.create(5, eventName + ":reconfigure"));
                            }
                        } else if (currentStatus == VpnStatus.AUTHENTICATING) {
                            // Completion of authentication always posts a restart.
                            CaltaLioService.LOGGER.debug("Restarting VPN after authentication");
                            EventBus.getInstance().post(ServiceAction.create(5, eventName + ":auth"));
                        } else if (currentStatus == VpnStatus.CONFIGURING) {
                            // After configuring, a sticky StartVpnEvent is posted with loggedIn
                            // set.
                            StartVpnEvent startEvent = new StartVpnEvent();
                            startEvent.loggedIn = true;
                            EventBus.getInstance().postSticky(startEvent);
                        }
                    }
                } else if (doneType == 2) {
                    // Type 2 is a start completion: ordinal 8 makes the VPN RUNNING, ordinal 13
                    // only warns, and any other status is logged as unexpected.
                    int ordinal = s.statusManager.getMainStatus().ordinal();
                    if (ordinal == 8) {
                        // The retry counter is reset before the status changes, so the next
                        // failure counts from zero.
                        RetryCounter.count = 0;
                        s.statusManager.setMainStatus(VpnStatus.RUNNING);
                        Journal.addEvent(JournalEventType.START_VPN_COMPLETE);
                        MonitoringJournal.addEvent(MonitoringEventType.START_VPN_COMPLETE);
                        ConnectionManager.getInstance().startSequence(ReconnectReason.PASSIVE_WAIT);
                        s.authManager.updateBootAndLockTimes();
                    } else if (ordinal == 13) {
                        CaltaLioService.LOGGER.warn("STARTED complete when already finishing");
                    } else {
                        CaltaLioService.LOGGER.error("STARTED complete in unexpected status: {}", InsetsUtils.describeStatus(s.statusManager));
                    }
                } else if (doneType == 3) {
                    // ветвление по порядковому номеру текущего статуса
                    switch (s.statusManager.getMainStatus().ordinal()) {
                        case 5:
                        case 6:
                            AppInitializer.getProfileManager().refresh();
                            break;
                        case 12:
                            s.statusManager.setMainStatus(VpnStatus.RECONFIGURING);
                            EventBus.getInstance().post(new ServiceAction(3,
                                    eventName + ":FINISHING_FOR_RECONFIGURE", event2.message));
                            break;
                        case 13:
                            s.statusManager.setMainStatus(VpnStatus.UNKNOWN);
                            // The status name is read after the change, so both journals record
                            // the newly set status.
                            Journal.addEvent(JournalEventType.STOP_VPN_COMPLETE, s.statusManager.getMainStatus().name());
                            MonitoringJournal.addEvent(MonitoringEventType.STOP_VPN_COMPLETE, s.statusManager.getMainStatus().name());
                            break;
                        case 14:
                            CaltaLioService.LOGGER.debug("Iplircfg finished for keys upgrading");
                            s.statusManager.setMainStatus(VpnStatus.KEYS_UPGRADING);
                            // Action 3 is posted with a suffix naming the keys-upgrade stage it
                            // follows.
                            EventBus.getInstance().post(ServiceAction.create(3, eventName + ":PREPARE_KEYS_UPGRADING"));
                            break;
                        default:
                            break;
                    }
                }
                // The finish line shows the status after all changes, to pair with the start line
                // above.
                CaltaLioService.LOGGER.debug("DoneEvent finish: {}; {}", VpnEnumUtils.connectionStateName(event2.stateCode), InsetsUtils.describeStatus(s.statusManager));
                break;
            }
            case 17: { // screen on (Intent)
                Intent intent = (Intent) event;
                boolean needReinitialize = false;
                // Checks run only when the network is connected and the adapter task is running;
                // otherwise only the loop timeout below is reset.
                if (NetworkState.isNetworkConnected(s) && IplirdTask.instance.state == TaskState.TASK_RUNNING) {
                    if (!NetworkMonitor.checkTunRoute(s, true)) {
                        needReinitialize = true;
                        CaltaLioService.LOGGER.warn("Screen on: no tun routes, try to reinitialize");
                    }
                    // проверяем DNS-прокси разрешением случайного имени
                    boolean resolved = false;
                    // A fresh UUID is used for every probe, so no earlier lookup of the same name
                    // can be reused.
                    String probeHost = UUID.randomUUID().toString() + ".probe.resolve";
                    try {
                        // Resolution blocks the calling thread; an exception or an empty result
                        // both leave resolved false.
                        InetAddress[] addresses = InetAddress.getAllByName(probeHost);
                        if (addresses.length > 0) {
                            VpnDnsConfigurator.LOG.trace("{} has been resolved to {}", probeHost, addresses[0].getHostAddress());
                            resolved = true;
                        }
                    } catch (UnknownHostException e) {
                        VpnDnsConfigurator.LOG.error("{} resolving failed!", probeHost);
                    }
                    if (!resolved) {
                        needReinitialize = true;
                        CaltaLioService.LOGGER.warn("Screen on: DNS-proxy resolving doesn't work, try to reinitialize");
                    }
                }
                // Either failed check leads to a single reinitialize, even when both failed.
                if (needReinitialize) {
                    CaltaLioService.LOGGER.warn("Reinitializing VPN adapter...");
                    IplirdTask.instance.reinitialize();
                }
                CaltaLioService.LOGGER.debug("Forcing iplircfg to work");
                // The iplircfg loop timeout is reset on every screen-on event, whether or not any
                // check ran.
                s.vpnCore.resetIplircfgLoopTimeout();
                break;
            }
            default: { // time changed (Intent)
                Intent time = (Intent) event;
                CaltaLioService.LOGGER.debug("Time changed");
                // Any clock change triggers a refresh, and a network-change reconnect sequence
                // starts only while RUNNING.
                EventBus.getInstance().post(new RefreshEvent(1));
                if (s.statusManager.getMainStatus() == VpnStatus.RUNNING) {
                    ConnectionManager.getInstance().startSequence(ReconnectReason.NETWORK_CHANGE_SEQUENCE);
                }
                break;
            }
        }
    }

    @Override public Object apply(Object idleSeconds) {
        CaltaLioService s = service;
        // Returns the core's timeout in seconds whatever the argument and kind.
        return s.vpnCore.getUserTrafficTimeoutSec();
    }

    /**
     * Dispatches on kind; each case casts value to its own type.
     */
    @Override public boolean test(Object value) {
        CaltaLioService s = service;
        switch (kind) {
            case 2: { // network state filter (NetworkMultiState)
                NetworkMultiState newState = (NetworkMultiState) value;
                NetworkMonitor networkMonitor = new NetworkMonitor(s);
                VpnStatus vpnStatus = s.statusManager.getMainStatus();
                // In an active status the state is never accepted; if a network exists and idle
                // mode is off, it is stored in previousNetworkState for accept kind 15 to replay.
                boolean isWaiting = VpnStatus.ACTIVE_STATES.contains(vpnStatus);
                boolean allow = false;
                if (!isWaiting) {
                    // Outside active states any earlier deferral is dropped, and the decision
                    // depends on the IPLIR status ordinal.
                    CaltaLioService.previousNetworkState = null;
                    int i = newState.getIplirStatus().ordinal();
                    // Ordinal 6 passes only with a network and idle mode off. Ordinal 4 passes
                    // with no network, with a network different from the current one, or in idle
                    // mode. Every other ordinal is rejected.
                    if (i != 4) {
                        if (i == 6 && networkMonitor.hasNetwork() && !newState.getIdleMode()) {
                            allow = true;
                        }
                    } else if (!networkMonitor.hasNetwork() || !CaltaLioService.currentNetworkState.getNetwork().equals(networkMonitor) || newState.getIdleMode()) {
                        allow = true;
                    }
                } else if (networkMonitor.hasNetwork() && !newState.getIdleMode()) {
                    CaltaLioService.previousNetworkState = newState;
                }
                // The log line records the old and new state, the network, the decision and
                // whether a state is deferred.
                CaltaLioService.LOGGER.debug("Pair filtering, {} → {}, Network: {}, isWaiting: {} → {}, deferred: {}", new Object[]{CaltaLioService.currentNetworkState, newState, networkMonitor, Boolean.valueOf(isWaiting), allow ? "ACCEPT" : "SKIP", (CaltaLioService.previousNetworkState != null ? "true" : "false")});
                return allow;
            }
            case 4: { // passes only while running (String)
                String event = (String) value;
                // The string itself is not examined; only a RUNNING main status matters.
                return s.statusManager.getMainStatus() == VpnStatus.RUNNING;
            }
            case 5: { // passes only without user traffic restriction (String)
                String eventXML = (String) value;
                // Passes whenever the core reports no user traffic restriction.
                return !s.vpnCore.isUserTrafficRestricted();
            }
            case 6: { // passes only while running (DnsProxyCheckResult)
                DnsProxyCheckResult res = (DnsProxyCheckResult) value;
                return s.statusManager.getMainStatus() == VpnStatus.RUNNING;
            }
            case 7: { // passes only while running (Long)
                Long restrictions = (Long) value;
                return s.statusManager.getMainStatus() == VpnStatus.RUNNING;
            }
            case 8: { // passes only when KSM is available (Long)
                Long license = (Long) value;
                // Passes whenever the KSM reports itself available.
                return s.vpnCore.getKsm().isAvailable();
            }
            default: { // user traffic idle threshold reached (Long seconds)
                Long idleSeconds = (Long) value;
                // Integer division floors seconds to whole minutes: with a threshold of 3, 179 s
                // gives 2 and fails, while 180 s gives 3 and passes. A threshold of 0 lets every
                // non-negative value through, and a null Long throws when unboxed.
                return (idleSeconds / 60) >= s.vpnSettings.getUserTrafficTimeoutMin();
            }
        }
    }
}
