/*
 * Bridges the app to a native VPN core loaded from shared libraries when the class initializes.
 * Most members are native declarations. The Java wrappers around them do one of three things: skip
 * a call and log a warning when iplircfg is not running, turn a hex node id string into a long, or
 * map an enum to its integer code. Another group of methods is called back from native code:
 * socket protection, tunnel building, log forwarding, and lookups of hosts, gateways, DNS and
 * directories. Work directory, product directory, settings and socket protector are static fields.
 * The constructor or setSocketProtector must set them before the static callbacks read them.
 */
package ru.meldator.vipnetandroid.core;

import config.AppConfig;
import config.UpgradeState;

import core.ProtectError;

import events.ConfigEvent;
import events.CoreEvent;
import events.ServiceAction;
import events.TaskResultEvent;

import app.version.library.AppHolder;

import caltalio.service.FilePathResolver;
import caltalio.service.ProfileClient;
import caltalio.service.VpnCoreClient;

import app.vpn.state.ErrorCode;
import app.vpn.state.ServerType;
import app.vpn.state.ServiceName;
import app.vpn.state.TaskState;

import app.util3.EventBus;
import app.task.IplirdTask;

import vpn.tasks.IpAddresses;

import text.DeviceUtils;

import app.axml.AppPrefs;
import app.axml.VpnTunnelBuilder;
import app.axml.XmlDecodeException;

import app.util3.MultiRoleHolder;

import app.vpn.AppDirectories;
import app.vpn.CryptoProviderType;
import app.vpn.ErrorReporter2;
import app.vpn.FeatureFlags;
import app.vpn.IntegrityTarget;
import app.vpn.NetworkState;
import app.vpn.SocketProtector;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.net.VpnService;
import android.os.Build;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.helpers.MessageFormatter;

import ru.meldator.vipnetandroidclient.services.CaltaLioService;

public class CaltaLioCoreImpl implements VpnCore
{
    /**
     * Native log lines also end up in this logger, because native code calls logToApp.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CaltaLioCoreImpl.class);

    /**
     * Kept static so the static callbacks protect and buildVpn can reach it. It is null until
     * setSocketProtector runs, and both callbacks return a failure result while it is null.
     */
    private static SocketProtector vpnServiceAccessor = null;

    /**
     * These three statics are set only by the constructor. getHosts, getWorkPath, getProductDir
     * and setNetworkInfo dereference them, so an instance must be constructed before any of these
     * are called.
     */
    private static File workDir;
    private static File productDir;
    private static VpnSettings iplirPrefs;

    static {
        // Libraries load one by one in this order. The first failure jumps to a catch, so later
        // libraries stay unloaded, and calling their native methods then throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("jniproxy");
            System.loadLibrary("summon");
            System.loadLibrary("itcscrpt");
            System.loadLibrary("csp");
            System.loadLibrary("sqlite3_custom");
            System.loadLibrary("vpncore");
        } catch (SecurityException e) {
            // Load failures are only logged, so class initialization still completes and the
            // failure shows up later, at the first native call.
            LOG.error("Security:{}", e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            LOG.error("JNI Link error:{}", e.getMessage());
        } catch (Exception e) {
            LOG.error("Undefined exception in static segment:{}", e.getMessage());
        }
    }

    @Override
    public boolean checkConnectionResult() {
        // The native result is asked for only while iplircfg is running; otherwise the answer is
        // false.
        if (isIplircfgRunning()) {
            return checkConnectionResultNative();
        } else {
            LOG.warn("checkConnectionResult when iplircfg is not running");
            return false;
        }
    }

    private native boolean checkConnectionResultNative();

    @Override
    public native void adjustCredentials();

    @Override
    public native boolean applyUserFwRules(String rules);

    @Override
    public native String benchmarkCryptoService(int code);

    @Override
    public native boolean checkAp(byte[] payload);

    @Override
    public native boolean changePassword(byte[] password);

    public native boolean checkCrg(String crg);

    /**
     * Static synchronized, so concurrent integrity checks are serialized on the class lock.
     */
    private static synchronized native boolean checkIntegrityNative(int code);

    @Override
    public boolean checkIntegrity(IntegrityTarget target) {
        // Only the target's integer code crosses into native code.
        return checkIntegrityNative(target.code);
    }

    @Override
    public void configureDnsProxy(ServerType serverType, List<String> list) {
        // The list is turned into an Object array and handed to the array overload, which does the
        // logging and the native call.
        configureDnsProxy(serverType, list.toArray());
    }

    public void configureDnsProxy(ServerType serverType, Object[] dnsList) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Updating Dns-proxy configuration {}: {}", serverType, dnsList);
        }
        // The server type is passed as its integer code, together with the untouched array.
        setDnsListNative(serverType.code,dnsList);
    }

    @Override
    public native void clearExportDb();

    @Override
    public native void clearLastReceivedMessageTime();

    @Override
    public native void configureLogging(int i, boolean b, long l, boolean b1, int i1);

    @Override
    public void setTunAddress(String hostAddress) {
        // The dotted host string is converted to a long by IpAddresses.hostToLong before the
        // native overload is called.
        setTunAddress(IpAddresses.hostToLong(hostAddress));
    }

    public native void setTunAddress(long dstaddr);

    @Override
    public native void crashRuntime();

    @Override
    public native byte[] decryptBlob(long srcId, long dstId, byte[] blob, int[] errorCode);

    @Override
    public native byte[] encryptBlob(long srcId, long dstId, byte[] blob, int[] errorCode);

    private static native int execConfigNative();

    @Override
    public int execConfig() {
        return execConfigNative();
    }

    @Override
    public native String exportPacketDbToString();

    @Override
    public native String exportPacketDbToZip(String pass);

    private native void setDnsListNative(int serverType, Object[] dnsList);

    @Override
    public native void forceTransportConnection();

    @Override
    public native long getActiveCoordinatorId();

    public native long getActiveCoordinatorIdSetting();

    @Override
    public native boolean getBoolSetting(int code);

    @Override
    public native CoreBuildDetails getBuildDetails();

    private native String getCoreInfo();

    @Override
    public native long getCoordinatorTimeDiff();

    /**
     * Holds the first signing certificate of the app's own package. It stays null when the
     * constructor's package lookup fails.
     */
    private Signature signature = null;

    public native String getCredentials();

    @Override
    public native ProfileHint getCurrentProfileHint();

    public native String getData(int i);

    /**
     * Each of these three helpers receives this instance in the constructor, before native
     * initialization has run.
     */
    private final FilePathResolver dynPath;
    private final ProfileClient profiles;
    private final VpnCoreClient ksm;

    private final Context context;
    /**
     * Set to workDir/var/log in the constructor and given to the native crash handler as its
     * output path.
     */
    private File logDir;

    public Context getContext() {
        return context;
    }

    @Override
    public FilePathResolver getDynPath() {
        return dynPath;
    }

    @Override
    public String[] getExportDbSchemaUpdateQuery(int i, int j) {
        return getExportDbSchemaUpdateQueryNative(i,j);
    }
    private static native String[] getExportDbSchemaUpdateQueryNative(int i, int j);

    @Override
    public int getExportDbSchemaVersion() {
        int version = getExportDbSchemaVersionNative();
        LOG.info("ExportDb schema core version = {}", version);
        return version;
    }

    private static native int getExportDbSchemaVersionNative();

    @Override
    public String[] getExportDbSqlQuery(int i) {
        return getExportDbSqlQueryNative(i);
    }

    private static native String[] getExportDbSqlQueryNative(int i);

    private native long getLastReceivedMessageTimeNative(long nodeId);

    private native long getLastUpdateTimestamp();

    /**
     * Returns an empty array instead of null when the signature could not be read, so callers
     * always get a byte array.
     */
    public byte[] getSignature() {
        if (signature==null){
            return new byte[0];
        } else {
            return signature.toByteArray();
        }
    }

    @Override
    public native long getInPacketsCounter();

    @Override
    public native long getInTrafficCounter();

    @Override
    public native int getIntSetting(int code);

    public Object getIplirPrefs() {
        return iplirPrefs;
    }

    @Override
    public native int getKeySystemVersion(String ksDir);

    @Override
    public VpnCoreClient getKsm() {
        return ksm;
    }

    @Override
    public Date getLastReceivedMessageTime(long nodeId) {
        // The native value is in seconds and Date expects milliseconds, hence the multiply by
        // 1000. For example, 60 becomes a Date 60000 ms after the epoch, and 0 gives the epoch
        // itself.
        long time = getLastReceivedMessageTimeNative(nodeId);
        Date result = new Date(time * 1000);
        LOG.warn("getLastReceivedMessageTime {} = {}", time, result);
        return result;
    }

    @Override
    public native String getLastUpdateId();

    @Override
    public Date getLastUpdateTime() {
        // The native timestamp goes to Date unscaled, so here it is taken as milliseconds, unlike
        // getLastReceivedMessageTime.
        return new Date(getLastUpdateTimestamp());
    }

    public File getLogDir() {
        return logDir;
    }

    @Override
    public native long getLongSetting(int code);

    public native long getMainServer();

    public native int getMulticastPort();

    @Override
    public native long getNativeIp();

    @Override
    public native String getNativeIpV6();

    @Override
    public native int getNativePort();

    @Override
    public native long getNodeCipherSuite(long id);

    @Override
    public native NodeInfo getNodeInfo(long id);

    @Override
    public native long getOutTrafficCounter();

    @Override
    public native String[] getPrivateDns();

    @Override
    public native String[] getPrivateDomains();

    @Override
    public native int getPrivilegeLevel(String ksDir);

    @Override
    public ProfileClient getProfiles() {
        return profiles;
    }

    @Override
    public native long getRecentRoutesChecksum();

    @Override
    public native long[] getRoutes();

    @Override
    public native boolean getSettingOverride(int code);

    @Override
    public native String getStringSetting(int code);

    @Override
    public native String[] getStringsSetting(int code);

    /**
     * logToApp uses this to tag each forwarded native message with the thread that logged it.
     */
    public String getThreadName() {
        return Thread.currentThread().getName();
    }

    @Override
    public native boolean getTrafficChartData(long[] out, long[] in);

    @Override
    public native String getTrafficStatistics();

    @Override
    public native TrafficStats getTrafficStats();

    @Override
    public native UserTrafficRestrictions getUserTrafficRestrictions();

    @Override
    public native long getUserTrafficTimeoutSec();

    public File getWorkDir() {
        return workDir;
    }

    @Override
    public native boolean haveCachedCredentials();

    public native boolean haveStoredCredentials();

    @Override
    public native boolean importCustomUserYaml();

    @Override
    public native void importTransportUpdateFile(String url);

    public native void installCrashHandler(String path);

    @Override
    public native boolean isActiveCoordinatorManualMode();

    @Override
    public native boolean isCgsMode();

    @Override
    public native boolean isCipherSuiteSupported(long cipherSuite);

    @Override
    public native boolean isCustomUserYamlCorrect(String config);

    public boolean isDebug() {
        return false;
    }

    @Override
    public native boolean isEnvIntegrityOk();

    @Override
    public native boolean isIntegrityOk();

    @Override
    public native boolean isInternet();

    @Override
    public native boolean isIplirRunning();

    @Override
    public native boolean isPreferVpnconfigOverPm();

    @Override
    public native boolean isProtectedDomain(String dn);

    @Override
    public native boolean isTcpTunnelActive();

    @Override
    public native boolean isUserFwRules();

    @Override
    public native boolean isUserTrafficRestricted();

    @Override
    public native boolean isUserVpnConfigCorrect(String config);

    // used in jni
    public String jniTestLog(String data) {
        // Returns the simple class name of ErrorReporter2, so native code can check the round
        // trip.
        LOG.debug("Hello: {}", data);
        return ErrorReporter2.class.getSimpleName();
    }

    @Override
    public native void logAudit(String msg);

    // used in JNI
    @SuppressWarnings("unused")
    public void logToApp(int level, String data) {
        // Levels follow the Android Log numbering given in the case comments. Any other value, for
        // example 7, is logged at debug with the level shown as LVL=7.
        String threadName = getThreadName();
        switch (level) {
            case 2: //Log.VERBOSE:
                LOG.trace("JNI({}): {}", threadName, data);
                break;
            case 3: //Log.DEBUG:
                LOG.debug("JNI({}): {}", threadName, data);
                break;
            case 4: //Log.INFO:
                LOG.info("JNI({}): {}", threadName, data);
                break;
            case 5: //Log.WARN:
                LOG.warn("JNI({}): {}", threadName, data);
                break;
            case 6: //Log.ERROR:
                LOG.error("JNI({}): {}", threadName, data);
                break;
            default:
                LOG.debug("JNI({}) LVL={}: {}", threadName, level, data);
        }
    }

    @Override
    public native String[] maskData(String data);

    @Override
    public native void notifyUserVpnConfigChanged();

    @Override
    public native boolean performLegacyDataLayoutMigration();

    @Override
    public native byte[] prepareCredentials(byte[] config);

    private native void registerMulticastNodeNative(long nodeId, String groupAddress, int multicastPort);


    private static native void setWorkDirNative(String working, String rootdir);

    @Override
    public native void refreshRestrictions();

    public void registerMulticastNode(String nodeId, String groupAddress, int multicastPort) {
        // A string that fails to parse, or parses to 0, is rejected with an error log and never
        // reaches native code.
        Long id = IpAddresses.parseHexAddress(nodeId);
        if(id == null || 0 == id) {
            LOG.error("registerMulticast: cannot convert {} to id", nodeId);
            return;
        }
        registerMulticastNodeNative(id, groupAddress, multicastPort);
    }

    @Override
    public native int regsysIoctl(int code, byte[] data);

    public native void renameDebugLogsMigration();
    @Override
    public native void repairExportDb();

    @Override
    public native void resetIplircfgLoopTimeout();

    @Override
    public native void resetTrafficStats();

    private static synchronized native boolean routineControlNative(int cryptoProvider);

    public boolean routineControl(CryptoProviderType pT) {
        // Passes only the provider's integer code. The native call is static synchronized, so
        // calls are serialized.
        return routineControlNative(pT.code);
    }

    @Override
    public native String runIplirDiag(String... diags);

    @Override
    public native int runTransport();

    private static native void sendNetworkChangeEventNative(String ifName);

    @Override
    public void sendNetworkChangeEvent(String ifName) {
        // The network change is dropped, with only a warning, while iplircfg is not running.
        if (isIplircfgRunning()) {
            sendNetworkChangeEventNative(ifName);
        } else {
            LOG.warn("sendNetworkChangeEvent when iplircfg is not running");
        }
    }

    private native boolean setActiveCoordinatorId(long id);

    @Override
    public boolean setActiveCoordinator(String nodeId) {
        // A null node id clears the active coordinator by sending id 0.
        if(nodeId == null) {
            LOG.debug("Clearing server id");
            return setActiveCoordinatorId(0);
        }
        // Unlike the multicast methods, this method has no zero check, so a string that parses to
        // 0 clears the coordinator just as null does.
        Long id = IpAddresses.parseHexAddress(nodeId);
        if(id == null) {
            LOG.error("Invalid id: {}", nodeId);
            return false;
        }
        return setActiveCoordinatorId(id);
    }

    @Override
    public native void setActiveCoordinatorManualMode(boolean manual);

    @Override
    public native void setAlgTraceMask(int algId);

    @Override
    public native void setAlwaysOnTcpTunnel(boolean enabled);

    @Override
    public native void setAlwaysUseServer(boolean enable);

    @Override
    public native void setBoolSetting(int code, boolean data, boolean cache);

    @Override
    public native void setBuildDetails(
            String modificationDate, String versionId, String versionDate);

    @Override
    public native void setCgsMode(boolean enabled);

    public native void setCoreEnvironment(Map<String, String> coreEnvMap);

    @Override
    public native void setDnsQueryLogging(boolean fullLoggingEnabled);

    @Override
    public native void setDriverMTU(int mtu);

    @Override
    public native void setEnvironmentRestriction(boolean status);

    @Override
    public native void setIntSetting(int code, int data, boolean cache);

    @Override
    public native void setLastActiveUser(long timeSec);

    @Override
    public native void setLicenseRestriction(boolean status);

    @Override
    public native void setLongSetting(int code, long data, boolean cache);

    @Override
    public native void setMfAuthRestriction(boolean status);

    @Override
    public native void setMssDecrease(int decreaseValue);

    public native void setNetworkInfoNative(String[] dnsServers, boolean isExposeIp);

    @Override
    public void setNetworkInfo(String[] dnsServers)
    {
        // Reads the exposeRealIp flag from the static settings, default false, and sends it
        // together with the DNS list.
        boolean isExposeIp = CaltaLioCoreImpl.iplirPrefs.prefs.getBoolean("exposeRealIp", false);
        LOG.debug("Set new network information ips: {}, expose: {}", dnsServers, isExposeIp);
        setNetworkInfoNative(dnsServers, isExposeIp);
    }

    public native void setNodeKeyType(long id, int keyType);

    public native void setPacketsCallback(Object cb);

    @Override
    public native void setPreferVpnconfigOverPm(boolean preferVpnconfigOverPM);

    public native void setRegion(String region);

    @Override
    public native void setResolveInternetWithPrivateDns(boolean enabled);

    public native void setSecureOS(boolean enabled);

    @Override
    public void setSocketProtector(SocketProtector protector) {
        // Stored in a static, so the most recent protector set through any instance is the one
        // both static callbacks use.
        vpnServiceAccessor = protector;
    }

    @Override
    public native void setStringSetting(int code, String data, boolean cache);

    @Override
    public native void setStringsSetting(int code, String[] data, boolean cache);

    @Override
    public native void setTcpTunnelEnabled(boolean enabled);

    @Override
    public native void setTimeDiff(long timeDiff);

    public native int notifyTunIsUp();

    @Override
    public void setTunnelsVirtualVisibility(boolean value) {
        // A nonzero return code is only logged; callers get no signal of failure.
        int rc = setTunnelsVirtualVisibilityNative(value);
        if (rc != 0) {
            LOG.error("Tunnels virtual visibility set failed, rc={}", rc);
        }
    }

    private native int setTunnelsVirtualVisibilityNative(boolean value);

    @Override
    public native boolean stopTransport();

    @Override
    public native boolean undoImportedCustomUserYaml();

    @Override
    public native String unmaskData(String[] pvt_dns);

    public native void unregisterAllMulticastNodes();

    private native void unregisterMulticastNodeNative(long nodeId);

    public void unregisterMulticastNode(String nodeIdHex) {
        // Same rule as registration: an unparsable id or an id of 0 is logged and skipped.
        Long id = IpAddresses.parseHexAddress(nodeIdHex);
        if(id == null || 0 == id) {
            LOG.error("unregisterMulticast: cannot convert {} to id", nodeIdHex);
            return;
        }
        unregisterMulticastNodeNative(id);
    }

    @Override
    public native void updateCredentials(byte[] data);

    private native void updateSummonGlobalCoreRefNative();

    @Override
    public native boolean updateEnv();

    @Override
    public native void updateUserInfoJson();

    @Override
    public native byte[] vpnCorePbCall(int pbCode, int objCode, byte[] data);

    @Override
    public void startCheckConnection() {
        // No check is started while iplircfg is not running; only a warning is logged.
        if (isIplircfgRunning()) {
            startCheckConnectionNative();
        } else {
            LOG.warn("startCheckConnection when iplircfg is not running");
        }
    }

    private native void startCheckConnectionNative();

    @Override
    public boolean checkConnectionResult(long nodeId) {
        // Per-node variant of the guarded check: false when iplircfg is not running.
        if (isIplircfgRunning()) {
            return checkConnectionResultNode(nodeId);
        } else {
            LOG.warn("checkConnectionResult when iplircfg is not running");
            return false;
        }
    }

    @Override
    public void startCheckConnection(long nodeId) {
        // Per-node start, skipped with a warning when iplircfg is not running.
        if (isIplircfgRunning()) {
            startCheckConnectionNode(nodeId);
        } else {
            LOG.warn("startCheckConnection when iplircfg is not running");
        }
    }

    private native boolean checkConnectionResultNode(long nodeId);

    private native void startCheckConnectionNode(long nodeId);

    @Override
    public native void dumpNodeInfo();

    /* Called from native code */
    @SuppressWarnings("unused")
    public static boolean protect(int socket) {
        // The static is read once into a local, so the null check and the cast below act on the
        // same object even if setSocketProtector runs meanwhile.
        SocketProtector accessor = vpnServiceAccessor;
        if(accessor == null) {
            LOG.error("Attempt to protect socket {} while vpn service in not registered", socket);
            return false;
        }
        // The cast sits outside the try, so the registered protector must be an IplirdTask.
        VpnService service = ((IplirdTask) accessor).vpnService;
        Logger log = IplirdTask.logger;
        if(service == null) {
            log.error("VpnService is null - Can't protect socket: {} ", socket);
            return false;
        }
        try {
            // VpnService.protect reports failure by returning false. That result and any exception
            // both make this method return false.
            if(!service.protect(socket)) {
                log.error("Can't protect socket (error): {}", socket);
                return false;
            }
        } catch(Exception e) {
            log.error("Can't protect socket (exception): {}", socket, e);
            return false;
        }
        log.debug("Socket {} protected successfully", socket);
        return true;
    }

    public static BuildVpnResult buildVpn()
    {
        // Every failure path returns a default-constructed result. Only success builds one with
        // true, the tunnel descriptor and the tunnel MTU.
        SocketProtector accessor = vpnServiceAccessor;
        if (accessor == null)
        {
            LOG.error("Attempt to buildVpn while vpn service in not registered");
            return new BuildVpnResult();
        }
        IplirdTask theVpnSvc = (IplirdTask) accessor;
        BuildVpnResult result = new BuildVpnResult();
        CaltaLioService service = theVpnSvc.vpnService;
        Logger log = IplirdTask.logger;
        if (service == null) {
            log.error("VpnService is null - Can't build vpn");
            return result;
        }
        try {
            log.debug("buildVpn START");
            // The builder gets both the Android service and the task; the fields read below are
            // filled by builder.buildVpn().
            VpnTunnelBuilder builder = new VpnTunnelBuilder(theVpnSvc.vpnService, theVpnSvc);
            builder.buildVpn();
            log.debug("buildVpn End");
            // The descriptor is taken from the builder's static tunnel descriptor, and the MTU
            // from the builder's settings.
            int fd = VpnTunnelBuilder.tunnelDescriptor.detachFd();
            result = new BuildVpnResult(true, fd, builder.settings.getTunMtu());
        } catch (XmlDecodeException e) {
            // While the task is finishing, decode errors skip all event handling and only hit the
            // warning below.
            if (theVpnSvc.state != TaskState.TASK_FINISHING) {
                ErrorCode errorCode = e.error;
                // For code 77011 the matching ProtectError is found by comparing ErrorCode
                // references, and its localized message resource is logged.
                if (errorCode.code == 77011L) {
                    // look up the message that belongs to the error code
                    ProtectError protectError = null;
                    for (ProtectError candidate : ProtectError.values()) {
                        if (candidate.errorCode == errorCode) {
                            protectError = candidate;
                            break;
                        }
                    }
                    log.error(MessageFormatter.format("Protect fd error: ({}) {}", errorCode.code,
                            theVpnSvc.context.getString(protectError.messageResId)).getMessage(), e);
                }
                long code = errorCode.code;
                // Code 12005 returns at once: no result event is posted and no warning is logged.
                if (code == 12005L) {
                    return result;
                }
                // For 66072 the order is: post the start action, mark the task ready, report
                // SUCCESS for the task's service, then post core event 8.
                if (code == 66072L) {
                    log.error("VPN permissions revoked:", e);
                    // The service runs actions by code: 5 is START_VPN.
                    EventBus.post(ServiceAction.create(5, "vpn-start"));
                    theVpnSvc.setStatus(TaskState.TASK_READY);
                    EventBus.post(new TaskResultEvent(theVpnSvc.serviceName, ErrorCode.SUCCESS));
                    EventBus.post(CoreEvent.create(8, "VPNBUILD_REVOKE_VPN_PERMISSIONS"));
                    return result;
                }
                // Code 66071 is reported only as a ConfigEvent with key missing_iplir_conf, with
                // no task result.
                if (code == 66071L) {
                    log.error("Configuration error: can't load iplir.conf", e);
                    EventBus.post(new ConfigEvent("missing_iplir_conf"));
                    return result;
                }
                // Any other code is reported as a VPN task result carrying that error. Control
                // then falls through to the warning below.
                EventBus.post(new TaskResultEvent(ServiceName.VPN, errorCode));
            }
            log.warn("Can't build VPN/1", e);
        } catch (Exception e) {
            // Any other exception is only logged, and the default failure result is returned.
            log.error("Can't build VPN/2", e);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public static String getHosts()
    {
        // Returns the stored resolver hosts string, or an empty string when none is stored.
        return iplirPrefs.prefs.getString("caltalioResolverHosts", "");
    }

    @SuppressWarnings("unused")
    public String getGateways()
    {
        Context context = this.context;
        ArrayList<String> gateways = new ArrayList<>();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager == null ? null : connectivityManager.getAllNetworks();
        // A missing ConnectivityManager and a null network array both end here with an empty
        // string.
        if (networks == null) {
            NetworkState.LOG.error("Network list is empty");
            return "";
        }
        for (Network network : networks) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties == null) {
                continue;
            }
            String interfaceName = linkProperties.getInterfaceName();
            // skip tunnel interfaces
            if (interfaceName == null || interfaceName.startsWith("tun")) {
                continue;
            }
            for (RouteInfo route : linkProperties.getRoutes()) {
                InetAddress gateway = route.getGateway();
                if (gateway == null) {
                    continue;
                }
                String hostAddress = gateway.getHostAddress();
                // Unspecified addresses are skipped, since they name no real next hop.
                if ("::".equals(hostAddress) || "0.0.0.0".equals(hostAddress)) {
                    continue;
                }
                gateways.add(hostAddress);
            }
        }
        return String.join(" ", gateways);
    }

    @SuppressWarnings("unused")
    public String getTrustedDns()
    {
        // On a secure OS no trusted DNS is offered; otherwise a fixed space-separated list of two
        // addresses is returned.
        if (DeviceUtils.isSecureOs(context))
            return "";
        else
            return "77.88.8.88 77.88.8.2"; //yandex dns
    }

    @SuppressWarnings("unused")
    public static String getProductDir() {
        // Absolute path of the directory that contains the installed package file, as set in the
        // constructor.
        return CaltaLioCoreImpl.productDir.getAbsolutePath();
    }

    @SuppressWarnings("unused")
    public static String getWorkPath() {
        // Absolute path of the app's data directory, as set in the constructor.
        return CaltaLioCoreImpl.workDir.getAbsolutePath();
    }

    @SuppressWarnings("unused")
    public static native String changeLog(String version);

    public CaltaLioCoreImpl(Context context, AppDirectories appDirs, AppConfig appConfig, UpgradeState upgradeState, VpnSettings vpnSettings, FeatureFlags featureFlags)
    {
        // The steps below run in a set order. Static state and helpers come first, then the crash
        // handler, the native work directory and core registration, and only then the environment,
        // region and secure-OS flag.
        signature = null;
        // The application context is kept, and getGateways and getTrustedDns use it later.
        this.context = context.getApplicationContext();
        // Set first, because initInstanceCore, getEnvironment and the static callbacks all read
        // the static settings.
        CaltaLioCoreImpl.iplirPrefs = vpnSettings;

        //noinspection ThisEscapedInObjectConstruction
        this.dynPath = new FilePathResolver(this);
        this.profiles = new ProfileClient(this);
        this.ksm = new VpnCoreClient(this);

        // This provider is replaced by a MultiRoleHolder further down; the final log lines read
        // the replacement.
        appDirs.provider = new AppHolder(this);

        // workDir is the parent of the files directory, the app's data root. productDir is the
        // directory holding the app's installed package file.
        CaltaLioCoreImpl.workDir = context.getFilesDir().getParentFile().getAbsoluteFile();
        CaltaLioCoreImpl.productDir = new File(context.getApplicationInfo().sourceDir).getParentFile();
        this.logDir = new File(workDir, "var/log");

        LOG.debug("Application just updated: {}", upgradeState.justUpdated);
        PackageInfo packageInfo = null;
        try {
            // The first lookup gets the version name. The second asks for signatures and keeps
            // only the first one.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            signature = context.getPackageManager().getPackageInfo(packageInfo.packageName, PackageManager.GET_SIGNATURES).signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error("Own package not found!", e);
        }

        // The crash handler is on unless the feature preference turns it off. It is installed
        // before any other native setup call in the constructor.
        if (featureFlags.prefs.getBoolean("crashHandlerEnabledPref", true)) {
            installCrashHandler(this.logDir.getAbsolutePath());
        }
        // Gives native code both absolute paths before the core instance is registered.
        setWorkDirNative(workDir.getAbsolutePath(), productDir.getAbsolutePath());

        //noinspection ThisEscapedInObjectConstruction
        appDirs.provider = new MultiRoleHolder(this);

        // Registers this instance with native code and pushes the stored settings to it.
        initInstanceCore();

        // The version name comes from the package lookup above, so that lookup has to have
        // succeeded.
        Map<String, String> coreEnvironment = getEnvironment(
                appDirs, appConfig, packageInfo.versionName, iplirPrefs);
        setCoreEnvironment(coreEnvironment);

        // The region is fixed to "ru"; the secure-OS flag comes from DeviceUtils for this context.
        setRegion("ru");
        setSecureOS(DeviceUtils.isSecureOs(context));

        // Reads and logs the native core's info string to confirm the core answers after setup.
        String coreInfo = getCoreInfo();
        LOG.debug("CoreInfo: {}", coreInfo);
        LOG.debug("CoreProfileInfo: bound={}, profilePath={}, dataPath={}, ksv={}",
                appDirs.provider.isActive(), appDirs.provider.getRootPath(),
                appDirs.provider.getDataPath(), appDirs.provider.getKeySystemVersion());
    }

    public static Map<String, String> getEnvironment(
            AppDirectories appDirs, AppConfig appConfig, String versionName, VpnSettings vpnSettings)
    {
        // Builds the variables for the native core. Both temp variables get the same path. The
        // base directory loses one trailing slash, so "/data/x/" becomes "/data/x", while an empty
        // string stays unchanged. LOG_SQL_TRACE is "1" or "0".
        Map<String, String> coreEnvironment = new HashMap<>();
        coreEnvironment.put("SQLITE_TMPDIR", appDirs.getTmpPath());
        coreEnvironment.put("TMPDIR", appDirs.getTmpPath());
        String baseDir = appDirs.baseDir;
        if (baseDir.length() > 0 && baseDir.charAt(baseDir.length() - 1) == '/') {
            baseDir = baseDir.substring(0, baseDir.length() - 1);
        }
        coreEnvironment.put("WORKING_DIR", baseDir);
        coreEnvironment.put("APP_VERSION", versionName);
        coreEnvironment.put("APP_REGION", AppPrefs.region);
        coreEnvironment.put("APP_CRYPTOGRAPHY", AppPrefs.cryptography);

        coreEnvironment.put("LOG_SQL_TRACE", vpnSettings.isSqlTraceEnabled() ? "1" : "0");

        return coreEnvironment;
    }


    /**
     * Synchronized on this instance. A nonzero registration return code is only logged, and setup
     * continues. Link errors and other exceptions are caught and logged, so the constructor still
     * finishes.
     */
    private synchronized void initInstanceCore()
    {
        LOG.debug("Initializing JNI Core Instance");
        try {
            updateSummonGlobalCoreRefNative();

            // Passes this instance and the device SDK level, so native code can call back into the
            // methods above.
            int rc = updateGlobalCoreRefNative(this, Build.VERSION.SDK_INT);
            if (rc != 0) {
                LOG.error("Global VPN Core reference JNI initialization error");
            }

            // Pushes the stored settings into the core through VpnSettings, using this instance.
            VpnSettings.applyToCore(iplirPrefs, this);

            // Runs only when the certificationSettings preference is on and override 10 reports
            // true. The current NSD value is then set again with a second argument of false,
            // through the core reference that VpnSettings holds.
            if (iplirPrefs.prefs.getBoolean("certificationSettings", false) && VpnSettings.core.getSettingOverride(10)) {
                VpnSettings.setNsdEnabled(VpnSettings.isNsdEnabled(), false);
            }
            // Sends the current network information to the core once, as the last step of
            // initialization.
            new NetworkState(context).refreshNetworkInfo(this);
        } catch(UnsatisfiedLinkError e) {
            LOG.error("JNI Link error:{}", e.getMessage());
        } catch(Exception e) {
            LOG.error("Undefined exception in updateGlobalCoreRefNative1:{}", e.getMessage());
        }
    }

    private static native int updateGlobalCoreRefNative(CaltaLioCoreImpl instance, int sdkVersion);


    private static native void iplircfgSetSuspendedNative(boolean suspended);
    private static native int iplircfgStartNative(ArrayList<String> arrayList, Map<String, Object> map);
    private static native boolean isIplircfgRunningNative();

    @Override
    public void iplircfgSetSuspended(boolean suspended) {
        // Passes straight to the static native call, so the suspended state is not tied to this
        // instance.
        iplircfgSetSuspendedNative(suspended);
    }

    @Override
    public int iplircfgStart(ArrayList<String> argv, Map<String, Object> env) {
        // Arguments and environment go unchanged to native code; the native return code is
        // returned as is.
        return iplircfgStartNative(argv, env);
    }

    @Override
    public boolean isIplircfgRunning() {
        // This check guards the connection-check and network-change wrappers above.
        return isIplircfgRunningNative();
    }

    @Override
    public native void iplircfgQuitUnexpectedly();

    @Override
    public native void iplircfgStop(boolean immediate);

    @Override
    public native void iplirExit();

    @Override
    public native void iplirPause();

    @Override
    public native void iplirReinit();

    @Override
    public native void iplirResume();

    @Override
    public native long iplirStart(ArrayList<String> args, Map<String, Object> env);

}
