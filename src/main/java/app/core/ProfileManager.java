/*
 * Loads and holds the profile of the installed key set and drives key installation and removal,
 * coordinating the native core, the export database, preference stores, journals and the VPN
 * status store. updateProfile is the hub: the constructor, checkActiveServer, removeKeys and
 * refresh all call it. It rebuilds the shared profile field, copies node and network data into
 * VpnSettings, the journals and the sync and monitoring stores, then reports the outcome.
 * installDst and removeKeys are synchronized on the instance, so they never overlap. installDst
 * waits for unmerge, configuration and READY status in that order.
 */
package app.core;

import di.AppComponent;
import app.axml.AppPrefs;
import app.axml.DstFileCopier;
import app.axml.NvsMonitor;
import app.applock.AppLockController;
import app.async.AwaitableResult;
import app.async.DefaultAwaitableResult;
import events.ProfileChangedEvent;
import events.ServiceAction;
import app.journal.report.JournalSyncManager;
import app.prefs.PrefsEditor;
import app.settings.binding.DatabaseComponent;
import app.status.StatusAwaiter;
import app.status.StatusMonitor;
import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;
import app.vpn.state.VpnStatus;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import vpn.tasks.ServiceRecord;

import b4.c_2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.valtavo.client.ClientInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.DST;
import ru.meldator.caltalio.dst.ap.PrivilegeLevel;
import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.journal.JournalEventType;
import ru.meldator.caltalio.nvs.MonitoringEventType;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroid.core.util.CoreUtils;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;
import ru.meldator.vipnetandroidclient.provider.NodeRepository;
import ru.meldator.vipnetandroidclient.provider.ProviderContract;

public final class ProfileManager {
    public static final Logger log = LoggerFactory.getLogger(ProfileManager.class);

    private static final SimpleDateFormat SDF = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

    public final AppDirectories dstStorage;
    public final AppPrefs configStore;
    public final FeatureFlags settings;
    /** The feature flags under the name the push registration reads. */
    public final FeatureFlags config;
    public final VpnSettings nodeStore;
    public final VpnStatusStore keyStatus;
    public final ExportDbHelper clientProvider;
    public final AppLockController profileRefresher;
    public final JournalSyncManager tunnelSettings;
    public final NvsMonitor userInfoStore;
    public final VpnCore nativeCore;

    /**
     * Null until a load succeeds, and again whenever no key system is present or the last load
     * failed. Only updateProfile replaces it, and only with a fully built object.
     */
    public ProfileInformation profile;

    public ProfileManager(AppDirectories dst, AppPrefs configStore, VpnSettings bootstrapSettingsStore,
                          VpnStatusStore keyStatus, FeatureFlags settings, ExportDbHelper clientProvider,
                          JournalSyncManager tunnelSettings, NvsMonitor userInfoStore, VpnCore nativeCore,
                          AppLockController profileRefresher) {
        dstStorage = dst;
        this.configStore = configStore;
        this.nodeStore = bootstrapSettingsStore;
        this.keyStatus = keyStatus;
        this.settings = settings;
        // Same instance as settings, so both names read the same preferences.
        this.config = settings;
        this.clientProvider = clientProvider;
        this.profileRefresher = profileRefresher;
        this.tunnelSettings = tunnelSettings;
        this.userInfoStore = userInfoStore;
        this.nativeCore = nativeCore;
        // Loads the profile in strict mode during construction, so a failure here logs a warning
        // and leaves the VPN status as it is.
        updateProfile(true);
    }

    public void adjustCredentialsIfNeeded() {
        // Credentials are adjusted only once the key system is reported ready; otherwise the call
        // does nothing.
        if (dstStorage.isKeySystemReady()) {
            nativeCore.adjustCredentials();
        }
    }

    /**
     * Проверяем, сменился ли активный сервер в нативном адаптере.
     */
    public void checkActiveServer() {
        if (profile == null) {
            log.warn("Profile is not loaded!");
            return;
        }
        String activeServerId = profile.getProxyId();
        if (activeServerId == null) {
            log.warn("ProxyId is not defined in profile!");
            return;
        }
        // A value of zero means the native side reports no active coordinator, and the check is
        // skipped. Otherwise its formatted id is compared as a string with the profile's proxy id,
        // and a mismatch triggers a strict reload.
        long curActiveId = nativeCore.getActiveCoordinatorId();
        if (curActiveId != 0 && !ServiceRecord.formatId(curActiveId).equals(activeServerId)) {
            log.info("Active server change detected, updating profile!");
            updateProfile(true);
        }
    }

    /**
     * Synchronized with installDst on this instance. Steps run in this order: audit while the
     * native profile is bound, drop credentials, delete files, clear stores and journals, reload
     * the profile, remove native keys, then remove the whole data directory.
     */
    public synchronized void removeKeys() {
        // Removal goes ahead only when this preference is absent or false; a true value stops it
        // before anything is changed.
        if (settings.prefs.getBoolean("keysRemoveAllowedPref", false)) {
            log.error("Keys removal prohibited!");
            return;
        }

        if (nativeCore.getProfiles().isBound()) {
            ProfileInfo profileInfo = nativeCore.getProfiles().getCurrentProfile();
            nativeCore.logAudit("Keys remove initiated for profile " + (profileInfo != null ? profileInfo.getId() : null));
        }

        dropCredentials();

        // The existence check is repeated before the final recursive removal of this directory.
        final File dataDir = dstStorage.getRootDir();
        if (dataDir.exists()) {
            dstStorage.deleteVpnConfig();
            if (dstStorage.getCustomUserFile().exists()) {
                if (!dstStorage.getCustomUserFile().delete()) {
                    Log.e("VPN_caltalio_app_w", "Cannot delete file " + dstStorage.getCustomUserFile());
                }
            }
            dstStorage.deleteCustomUserImport();
            dstStorage.deleteUserInfo();
        }
        VpnSettings.log.info("Native node ID is set to {}", (Object) null);
        // Storing null clears the node id, followed by onNodeIdChanged, just as updateProfile does
        // when it stores a new id.
        nodeStore.prefs.edit().putString("nodeId", null).apply();
        nodeStore.onNodeIdChanged();
        nodeStore.setDisabledDnsList(new HashSet<>());

        AppPrefs.prefs.edit().putString("activeConfigurationNodeId", null).commit();

        // Empties the export database and notifies every URI in ProviderContract.ALL_URIS of the
        // change.
        clientProvider.schema.clearExportDb();
        ExportDbHelper.notifyUris(clientProvider.context, ProviderContract.ALL_URIS);
        Journal.addEvent(JournalEventType.KEYS_REMOVED);
        MonitoringJournal.addEvent(MonitoringEventType.KEYS_REMOVED);

        // Strict reload against the partly deleted state; a load failure is logged as a warning
        // and does not set RECONFIGURING.
        updateProfile(true);
        try {
            log.info("Native keys removing...");
            // The native current profile is queried again instead of using the profile field,
            // which the reload above may have cleared. Any exception from removal is logged and
            // the method carries on.
            ProfileInfo profileInfo = nativeCore.getProfiles().getCurrentProfile();
            if (profileInfo != null) {
                String profId = profileInfo.getId();
                if (profId != null) {
                    nativeCore.getKsm().removeKeys(profId);
                } else {
                    log.error("Profile id is null!");
                }
            } else {
                log.error("Profile is null!");
            }
        } catch (Exception e) {
            log.error("Native removing failed", e);
        }

        if (dataDir.exists()) {
            log.info("Removing {} ...", dataDir);
            CoreUtils.removeDirectory(dataDir.getAbsolutePath());
        }

        // Resets the database component taken from the app component once keys and files are gone,
        // as installDst does after configuration.
        DatabaseComponent databaseComponent = CaltaLioClientApp.getAppComponent().databaseComponentProvider.get();
        databaseComponent.reset();

        keyStatus.setMainStatus(VpnStatus.UNKNOWN);

        VpnSettings.log.info("Clear network number");
        nodeStore.prefs.edit().remove("networkNumber").apply();
        nativeCore.logAudit("Keys removed");
    }

    /**
     * Stores a one-character marker as the secret and then clears the native credentials;
     * installDst stores a different marker.
     */
    public void deferCredentialsRenewal() {
        log.debug("Deferring credentials renewal");
        AppPrefs.saveSecret("#");
        dropCredentials();
    }

    public void dropCredentials() {
        log.debug("Drop credentials");
        // An empty byte array is passed to the native core as the new password.
        byte[] password = new byte[0];
        nativeCore.updateCredentials(password);
    }

    public PrivilegeLevel getPrivilegeLevel() {
        // Without a loaded profile, the level comes from the native core, queried with an empty
        // string and converted by PrivilegeLevel.fromValue.
        if (profile == null) {
            return PrivilegeLevel.fromValue(nativeCore.getPrivilegeLevel(""));
        }
        return profile.getPrivilegeLevel();
    }

    /**
     * Установка разобранного дст: запуск разборки (unmerge), ожидание её завершения,
     * затем ожидание конфигурации (iplir-cfg) и статуса READY.
     *
     * @param cleartextDstPath путь к разобранному дст
     * @param password         пароль от ключа
     * @return массив результатов выполнения операций установки (разборка или конфигурация)
     */
    public synchronized ErrorCode[] installDst(CharSequence password, String cleartextDstPath) {
        // Installation is allowed only in NO_DST status and with a non-empty password; each
        // refusal returns a one-element array without touching any state.
        VpnStatus currentStatus = keyStatus.getMainStatus();
        if (!currentStatus.equals(VpnStatus.NO_DST)) {
            log.error("Attempt to install DST in status {}", currentStatus);
            return new ErrorCode[]{ErrorCode.STATUS_ERROR};
        }

        if (TextUtils.isEmpty(password)) {
            log.error("Attempt to install DST without password");
            return new ErrorCode[]{ErrorCode.INCORRECT_PASSWORD};
        }

        // File.length gives 0 for a missing file, so the audit line still logs a size.
        long dstSize = new File(cleartextDstPath).length();

        // The audit names the source as the last content URI recorded by DstFileCopier when one
        // exists, and otherwise as the cleartext path.
        Uri contentUri = DstFileCopier.lastDstUri;
        String dstInfo = contentUri != null ? contentUri.toString() : cleartextDstPath;
        nativeCore.logAudit(String.format("Keys installation initiated from %s, size=%d", dstInfo, dstSize));

        PrefsEditor editor = keyStatus.prefs.edit();
        // The pending-connection flag is committed before any work starts, and nothing here clears
        // it if installation later fails.
        editor.putBoolean("vpnConnectionPending", true);
        editor.commit();
        AppPrefs.saveSecret("@");

        // UNMERGING is set before the ServiceAction carrying code 2, the path and the password is
        // handed to c_2.
        keyStatus.setMainStatus(VpnStatus.UNMERGING);
        c_2.c().f(new ServiceAction(2, cleartextDstPath, password));
        // Each await handle is nulled right after its wait returns, so the catch blocks cancel
        // only the one still pending: test(null) for the awaitable results and complete(null) for
        // the status watcher.
        AwaitableResult unmergeFuture = null;
        AwaitableResult configureFuture = null;
        StatusAwaiter readyFuture = null;
        ErrorCode[] result;
        try {
            log.debug("Awaiting unmerge");
            unmergeFuture = new DefaultAwaitableResult(ServiceName.UNMERGE);
            ErrorCode[] unmergeResult = (ErrorCode[]) unmergeFuture.await();
            unmergeFuture = null;
            log.debug("Unmerge await complete: {}", unmergeResult);
            // Only the first element is read as the outcome. A non-SUCCESS unmerge returns its
            // array at once, skipping configuration and the database reset.
            Journal.addEvent(JournalEventType.UNMERGE_FINISHED, unmergeResult[0].toString());
            MonitoringJournal.INSTANCE.addEvent(MonitoringEventType.UNMERGE_FINISHED, unmergeResult[0].toString());
            if (!unmergeResult[0].equals(ErrorCode.SUCCESS)) {
                result = unmergeResult;
                return unmergeResult;
            }

            log.debug("Awaiting configure");
            // The READY watcher is created before the configure wait begins. It is awaited only if
            // configuration succeeds; a failed configuration completes it with null instead.
            readyFuture = new StatusMonitor(keyStatus, VpnStatus.READY);
            configureFuture = new DefaultAwaitableResult(ServiceName.IPLIR_CFG);
            ErrorCode[] configureResult = (ErrorCode[]) configureFuture.await();
            configureFuture = null;
            log.debug("Configure await complete: {}", configureResult);
            // A null configure result is treated as cancellation and turned into an
            // InterruptedException, which yields INTERRUPTED_ERROR.
            if (configureResult == null) {
                throw new InterruptedException("Configure cancelled");
            }
            if (ErrorCode.SUCCESS.equals(configureResult[0])) {
                readyFuture.await();
            } else {
                readyFuture.complete(null);
            }
            readyFuture = null;
            // Reached after configuration finishes, whether or not it succeeded; the configure
            // array becomes the result.
            DatabaseComponent dbComponent = CaltaLioClientApp.getAppComponent().databaseComponentProvider.get();
            dbComponent.reset();
            result = configureResult;
        } catch (InterruptedException e) {
            log.error("Install dst interrupted", e);
            result = new ErrorCode[]{ErrorCode.INTERRUPTED_ERROR};
            if (unmergeFuture != null) {
                log.error("Interrupted during unmerge");
                unmergeFuture.test(null);
            }
            if (configureFuture != null) {
                log.error("Interrupted during configure");
                configureFuture.test(null);
            }
            if (readyFuture != null) {
                log.error("Interrupted during waiting READY");
                readyFuture.complete(null);
            }
        } catch (Throwable th) {
            if (unmergeFuture != null) {
                log.error("Interrupted during unmerge");
                unmergeFuture.test(null);
            }
            if (configureFuture != null) {
                log.error("Interrupted during configure");
                configureFuture.test(null);
            }
            if (readyFuture != null) {
                log.error("Interrupted during waiting READY");
                readyFuture.complete(null);
            }
            throw th;
        }
        return result;
    }

    public boolean isVpnOnlyMode() {
        // Reads the user info JSON file; a missing map or a missing TunMode key gives false. The
        // value is lowercased before comparing, so VpnOnly or VPNONLY both give true.
        Map userInfo = Utils.getStringOfJson(dstStorage.getUserInfoFile());

        if (userInfo != null) {
            Object tunMode = userInfo.get("TunMode");
            if (tunMode != null) {
                log.info("get tunMode: {}", tunMode.toString());

                return tunMode.toString().toLowerCase().equals("vpnonly");
            }
        }

        return false;
    }

    public void logProfile(String prefix) {
        if (profile == null) {
            log.debug("{}: null", prefix);
            return;
        }
        log.debug("{}: node {}, {}, {}, net {}, {}, proxyId={}", prefix,
                profile.getPointId(), profile.getPointName(), profile.getPrivilegeLevel().name(),
                profile.getNetworkNumber(), profile.getNetworkName(), profile.getProxyId());
    }

    /**
     * The user info JSON is refreshed first, then the privilege level is read. Only MIN deletes
     * the personal key file of the DST in the data directory. A RuntimeException or a failed
     * delete is logged and not rethrown.
     */
    public void removePersonalKey() {
        nativeCore.updateUserInfoJson();
        final PrivilegeLevel privilegeLevel = getPrivilegeLevel();
        switch (privilegeLevel) {
            case MIN:
                log.trace("Removing personal key ({})", privilegeLevel);
                try {
                    DST dst = new DST(dstStorage.getDataDir());
                    File personalKey = dst.getPersonalKey();
                    if (personalKey != null && personalKey.exists()) {
                        if (personalKey.delete()) {
                            log.trace("Removed personal key: {}", personalKey);
                        } else {
                            log.error("Cannot delete file {}", personalKey.getAbsolutePath());
                        }
                    }
                } catch (RuntimeException e) {
                    log.error("Failed to delete personal key", e);
                }
                break;
            default:
                log.trace("Keep personal key ({})", privilegeLevel);
                break;
        }
    }

    /**
     * Whether the app looks for update packages (screen unlock): they come with the keys'
     * transport, so only once a key system is installed.
     */
    public boolean isUpgradeCheckEnabled() {
        return dstStorage.isKeySystemReady();
    }

    /** The profile information of the installed keys (null without keys). */
    public ProfileInformation getCurrentProfile() {
        return profile;
    }

    /** Reads the profile information again (a load error changes the status). */
    public void refresh() {
        updateProfile(false);
    }

    /**
     * @param strict при true ошибка загрузки пишется как предупреждение и статус не меняется
     */
    public void updateProfile(boolean strict) {
        // The old reference is kept so the finally block can tell, by identity, whether the field
        // changed. Every successful load assigns a new object, so it always counts as a change. A
        // no-DST pass or a failed pass changes nothing when the profile was already null.
        ProfileInformation oldProfile = profile;
        logProfile("Updating profile, current");
        try {
            // Without a key system, the profile is cleared along with the export database, sync
            // settings and monitoring settings; the return still runs the finally block.
            if (!dstStorage.isKeySystemReady()) {
                profile = null;

                clientProvider.schema.clearExportDb();
                ExportDbHelper.notifyUris(clientProvider.context, ProviderContract.ALL_URIS);

                tunnelSettings.updateSync(null, null);
                userInfoStore.applyMonitoringSettings(null, null, null, null, null, null, null);
                log.debug("Updating profile info: no dst");
                return;
            }
            if (keyStatus.getMainStatus() == VpnStatus.NO_DST) {
                keyStatus.setMainStatus(VpnStatus.UNKNOWN);//дст найден в системе, меняем статус с NO_DST
            }
            // Filled in as a local object and stored in the field only after every step succeeds,
            // so a failure midway leaves profile null rather than half filled.
            final ProfileInformation newProfile = new ProfileInformation();
            try {
                newProfile.setKeySystemVersion(nativeCore.getKeySystemVersion(dstStorage.getRootDir().getAbsolutePath()));
                log.trace("KS{}", newProfile.getKeySystemVersion());

                NodeRepository nodeRepo = new NodeRepository();
                ServiceRecord ownNode = nodeRepo.getOwnNode();
                // A missing own node triggers one repair of the export database and a single
                // retry. If the node is still missing, the code throws an exception that the catch
                // below handles.
                if (ownNode == null) {
                    log.error("Cannot read native Id from DB, try to repair!");
                    nativeCore.repairExportDb();
                    ownNode = nodeRepo.getOwnNode();
                }
                if (ownNode != null) {
                    final long nodeId = ownNode.id;
                    newProfile.setPointId(ServiceRecord.formatId(nodeId));
                    newProfile.setPointName(ownNode.name);
                    newProfile.setTaskIds(ownNode.getTaskCodes());
                    newProfile.setPrivilegeLevel(ownNode.getHostPrivilege());
                    String nodeIdString = ServiceRecord.formatId(nodeId);
                    VpnSettings.log.info("Native node ID is set to {}", nodeIdString);
                    nodeStore.prefs.edit().putString("nodeId", nodeIdString).apply();
                    nodeStore.onNodeIdChanged();

                    ClientInfo clientInfo;
                    try {
                        // If the full client info cannot be read, a version without the user name
                        // is used instead.
                        clientInfo = clientProvider.readClientInfo();
                    } catch (Exception e) {
                        log.error("Cant get client info, use limited one", e);
                        clientInfo = clientProvider.readClientInfoWithoutUserName();
                    }

                    newProfile.setNetworkName(clientInfo.getNetworkName());
                    // берем сетевой номер из Distribution Identifier
                    final String dstId = clientInfo.getOwnId();
                    // Drops the last four characters and parses the rest as hex: an own id of
                    // 00C80012 gives 00C8, that is 200. An id of four characters or fewer, or with
                    // non-hex digits left over, throws into the catch below.
                    String networkNumber = dstId.substring(0, dstId.length() - 4);
                    int networkNumberInt = Integer.parseInt(networkNumber, 16);
                    nodeStore.setNetworkNumber(networkNumberInt);

                    // отображаем сетевой номер из Export DB
                    newProfile.setNetworkNumber(ownNode.getHighPart());
                    long licenseExpireMillis = clientInfo.getLicense();
                    // Licence and DST creation times are in seconds and are scaled to
                    // milliseconds, so 1000 becomes 1,000,000; zero gives no date.
                    Date licenseExpireDate = (licenseExpireMillis != 0) ? new Date(licenseExpireMillis * 1000L) : null;
                    newProfile.setLicenseExpireAt(licenseExpireDate);
                    long dstCreatedTime = clientInfo.getDstCreation();
                    Date dstCreationDate = (dstCreatedTime != 0) ? new Date(dstCreatedTime * 1000L) : null;
                    Date lastUpdate = nativeCore.getLastUpdateTime();
                    // A last update time of zero leaves the field unset.
                    if (0 != lastUpdate.getTime())
                        newProfile.setLastUpdate(lastUpdate);
                    // User info is attached only for a non-zero own node id.
                    long userId = nodeRepo.getOwnNodeId();
                    if (userId != 0) {
                        newProfile.setUserInfo(nodeRepo.getUserInfo(userId));
                    }

                    newProfile.setUserName(clientInfo.getUserName());

                    Journal.updateProfile("caltalioHybridRuPureGoogle", "5.2.1.184",
                                            ServiceRecord.formatId(nodeId), ownNode.name, dstCreationDate, newProfile.getLicenseExpireAt());

                    tunnelSettings.updateSync(ServiceRecord.formatId(nodeId), ownNode.getHighPart());

                    String proxyNameWithId;
                    // When the coordinator id formats as all zeros, that id is kept as the proxy
                    // id and a placeholder name is built. Otherwise the coordinator's record is
                    // looked up for its name and id.
                    String proxyIdStr = ServiceRecord.formatId(ownNode.coordinatorId);
                    if ("00000000".equals(proxyIdStr)) {
                        log.warn("Active server is empty in exportdb!");
                        newProfile.setProxyId(proxyIdStr);
                        proxyNameWithId = "(unknown after upgrade, pending reconfigure) - "+proxyIdStr;
                    } else {
                        ServiceRecord proxyInfo = nodeRepo.getNodeInfo(ServiceRecord.formatId(ownNode.coordinatorId));
                        final long proxyId = proxyInfo.id;
                        proxyNameWithId = proxyInfo.name + " - " + ServiceRecord.formatId(proxyId);
                        newProfile.setProxyId(ServiceRecord.formatId(proxyId));
                    }

                    MonitoringJournal.INSTANCE.updateInventory("caltalioHybridRuPureGoogle",
                            "5.2.1.184", ServiceRecord.formatId(nodeId), ownNode.name,
                            dstCreationDate, newProfile.getLicenseExpireAt(),
                            lastUpdate, nativeCore.getLastUpdateId(), proxyNameWithId);

                    userInfoStore.loadClientParams();
                } else {
                    throw new Exception("Failed to get own node");
                }
            } catch (Exception e) {
                // Strict mode logs a warning and leaves the status alone, while non-strict mode
                // logs an error and may move the status. Either way the profile is cleared.
                VpnStatus status = keyStatus.getMainStatus();
                if (strict) {
                    log.warn("Error loading profile information in status {}", status, e);
                } else {
                    log.error("Error loading profile information in status {}", status, e);
                }
                // статусы с порядковыми номерами 3, 5 и 6 не переводятся в RECONFIGURING
                int ordinal = status.ordinal();
                if (ordinal != 3 && ordinal != 5 && ordinal != 6 && !strict) {
                    keyStatus.setMainStatus(VpnStatus.RECONFIGURING);
                }
                profile = null;
                return;
            }
            profile = newProfile;
        } finally {
            logProfile("Updated profile, new     ");
            // By identity, a ProfileChangedEvent is passed to c_2 whenever the field now holds a
            // different object or went from a profile to null. AppComponent.onProfileUpdated runs
            // on every path, including early returns.
            if (oldProfile != profile) {
                c_2.c().f(new ProfileChangedEvent());
            }
            AppComponent.onProfileUpdated();
        }
    }
}
