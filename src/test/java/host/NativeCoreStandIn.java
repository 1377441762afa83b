// Stand-in for the native VPN core (libvpncore and the libraries it loads), which cannot be had
// here. Under Robolectric it answers the native methods of CaltaLioCoreImpl: it keeps what the
// calls hand to it (settings by code, tasks started and stopped, files, credentials, audit lines)
// and answers from that. It reports only what it was given: no keys, no profile, no licence, and
// it never accepts a registration code.
package host;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.ClassName;

import app.proto.CountMessage;
import app.proto.FlagSettings;
import app.proto.FlagSettingsBuilder;
import app.proto.ItemList;
import app.proto.NoteBuilder;
import app.proto.NoteMessage;

import ru.meldator.vipnetandroid.core.CoreBuildDetails;
import ru.meldator.vipnetandroid.core.NodeInfo;
import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroid.core.TrafficStats;
import ru.meldator.vipnetandroid.core.UserTrafficRestrictions;

@Implements(className = "ru.meldator.vipnetandroid.core.CaltaLioCoreImpl", isInAndroidSdk = false)
public class NativeCoreStandIn {

    /** What the core has been told so far; one core per process, as with the native library. */
    public static final class State {
        public final Map<Integer, Object> settings = new HashMap<>();
        public final Set<Integer> overridden = new HashSet<>();
        public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        public final List<String> auditLog = Collections.synchronizedList(new ArrayList<>());
        public final Map<String, String> environment = new HashMap<>();
        public String workDir;
        public String productDir;
        public String crashDir;
        public String region;
        public boolean iplircfgRunning;
        public boolean iplirRunning;
        public boolean transportRunning;
        public boolean licenseRestricted;
        public boolean environmentRestricted;
        public boolean mfAuthRestricted;
        public byte[] credentials;
        public long activeCoordinator;
        public String[] networkInfo = new String[0];
    }

    public static State state = new State();

    /** Forgets everything, as a new process would. */
    public static void reset() {
        state = new State();
    }

    private static void call(String name) {
        state.calls.add(name);
    }

    // ---- life cycle ----

    @Implementation
    protected static int updateGlobalCoreRefNative(
            @ClassName("ru.meldator.vipnetandroid.core.CaltaLioCoreImpl") Object instance, int sdkVersion) {
        call("updateGlobalCoreRef");
        return 0;
    }

    @Implementation
    protected void updateSummonGlobalCoreRefNative() {
        call("updateSummonGlobalCoreRef");
    }

    @Implementation
    protected static void setWorkDirNative(String working, String rootdir) {
        call("setWorkDir");
        state.workDir = working;
        state.productDir = rootdir;
    }

    @Implementation
    protected void setCoreEnvironment(Map<String, String> coreEnvMap) {
        call("setCoreEnvironment");
        state.environment.putAll(coreEnvMap);
    }

    @Implementation
    protected void setRegion(String region) {
        state.region = region;
    }

    @Implementation
    protected void setSecureOS(boolean enabled) {
        call("setSecureOS");
    }

    @Implementation
    protected void installCrashHandler(String path) {
        state.crashDir = path;
    }

    @Implementation
    protected void crashRuntime() {
        call("crashRuntime");
    }

    @Implementation
    protected String getCoreInfo() {
        return "native core stand-in";
    }

    @Implementation
    protected CoreBuildDetails getBuildDetails() {
        return new CoreBuildDetails("stand-in", "", "", "", "");
    }

    @Implementation
    protected void setBuildDetails(String modificationDate, String versionId, String versionDate) {
        call("setBuildDetails");
    }

    @Implementation
    protected static String changeLog(String version) {
        return "";
    }

    @Implementation
    protected void configureLogging(int i, boolean b, long l, boolean b1, int i1) {
        call("configureLogging");
    }

    @Implementation
    protected void logAudit(String msg) {
        state.auditLog.add(msg);
    }

    // ---- tasks: nothing runs without keys ----

    private static boolean hasKeys() {
        return state.credentials != null;
    }

    @Implementation
    protected static int iplircfgStartNative(ArrayList<String> args, Map<String, Object> env) {
        call("iplircfgStart");
        if (!hasKeys()) {
            return 1;
        }
        state.iplircfgRunning = true;
        return 0;
    }

    @Implementation
    protected void iplircfgStop(boolean immediate) {
        call("iplircfgStop");
        state.iplircfgRunning = false;
    }

    @Implementation
    protected static void iplircfgSetSuspendedNative(boolean suspended) {
        call("iplircfgSetSuspended " + suspended);
    }

    @Implementation
    protected static boolean isIplircfgRunningNative() {
        return state.iplircfgRunning;
    }

    @Implementation
    protected void iplircfgQuitUnexpectedly() {
        state.iplircfgRunning = false;
    }

    @Implementation
    protected long iplirStart(ArrayList<String> args, Map<String, Object> env) {
        call("iplirStart");
        if (!hasKeys()) {
            return 1;
        }
        state.iplirRunning = true;
        return 0;
    }

    @Implementation
    protected void iplirPause() {
        call("iplirPause");
    }

    @Implementation
    protected void iplirResume() {
        call("iplirResume");
    }

    @Implementation
    protected void iplirReinit() {
        call("iplirReinit");
    }

    @Implementation
    protected void iplirExit() {
        call("iplirExit");
        state.iplirRunning = false;
    }

    @Implementation
    protected boolean isIplirRunning() {
        return state.iplirRunning;
    }

    @Implementation
    protected int runTransport() {
        call("runTransport");
        if (!hasKeys()) {
            return 1;
        }
        state.transportRunning = true;
        return 0;
    }

    @Implementation
    protected boolean stopTransport() {
        call("stopTransport");
        boolean was = state.transportRunning;
        state.transportRunning = false;
        return was;
    }

    @Implementation
    protected void forceTransportConnection() {
        call("forceTransportConnection");
    }

    @Implementation
    protected void resetIplircfgLoopTimeout() {
        call("resetIplircfgLoopTimeout");
    }

    @Implementation
    protected static int execConfigNative() {
        call("execConfig");
        return hasKeys() ? 0 : 1;
    }

    @Implementation
    protected int notifyTunIsUp() {
        return 0;
    }

    @Implementation
    protected static void sendNetworkChangeEventNative(String ifName) {
        call("networkChange " + ifName);
    }

    @Implementation
    protected void startCheckConnectionNative() {
        call("startCheckConnection");
    }

    @Implementation
    protected boolean checkConnectionResultNative() {
        return false;
    }

    @Implementation
    protected void startCheckConnectionNode(long nodeId) {
        call("startCheckConnection " + nodeId);
    }

    @Implementation
    protected boolean checkConnectionResultNode(long nodeId) {
        return false;
    }

    // ---- settings by code ----

    private static <T> T setting(int code, T absent) {
        Object value = state.settings.get(code);
        @SuppressWarnings("unchecked") T result = value != null ? (T) value : absent;
        return result;
    }

    private static void set(int code, Object value, boolean override) {
        state.settings.put(code, value);
        if (override) {
            state.overridden.add(code);
        } else {
            state.overridden.remove(code);
        }
    }

    @Implementation
    protected boolean getBoolSetting(int code) {
        return setting(code, Boolean.FALSE);
    }

    @Implementation
    protected int getIntSetting(int code) {
        return setting(code, 0);
    }

    @Implementation
    protected long getLongSetting(int code) {
        return setting(code, 0L);
    }

    @Implementation
    protected String getStringSetting(int code) {
        return setting(code, "");
    }

    @Implementation
    protected String[] getStringsSetting(int code) {
        return setting(code, new String[0]).clone();
    }

    @Implementation
    protected void setBoolSetting(int code, boolean data, boolean cache) {
        set(code, data, cache);
    }

    @Implementation
    protected void setIntSetting(int code, int data, boolean cache) {
        set(code, data, cache);
    }

    @Implementation
    protected void setLongSetting(int code, long data, boolean cache) {
        set(code, data, cache);
    }

    @Implementation
    protected void setStringSetting(int code, String data, boolean cache) {
        set(code, data, cache);
    }

    @Implementation
    protected void setStringsSetting(int code, String[] data, boolean cache) {
        set(code, data == null ? new String[0] : data.clone(), cache);
    }

    @Implementation
    protected boolean getSettingOverride(int code) {
        return state.overridden.contains(code);
    }

    @Implementation
    protected void setDnsListNative(int serverType, Object[] dnsList) {
        call("setDnsList " + serverType);
    }

    @Implementation
    protected void setNetworkInfoNative(String[] dnsServers, boolean isExposeIp) {
        state.networkInfo = dnsServers == null ? new String[0] : dnsServers.clone();
    }

    @Implementation
    protected void setTunAddress(long dstaddr) {
        call("setTunAddress");
    }

    @Implementation
    protected void setDriverMTU(int mtu) {
        call("setDriverMTU " + mtu);
    }

    @Implementation
    protected void setMssDecrease(int decreaseValue) {
        call("setMssDecrease " + decreaseValue);
    }

    @Implementation
    protected void setDnsQueryLogging(boolean enabled) {
        call("setDnsQueryLogging " + enabled);
    }

    @Implementation
    protected void setResolveInternetWithPrivateDns(boolean enabled) {
        call("setResolveInternetWithPrivateDns " + enabled);
    }

    @Implementation
    protected void setTcpTunnelEnabled(boolean enabled) {
        call("setTcpTunnelEnabled " + enabled);
    }

    @Implementation
    protected void setAlwaysOnTcpTunnel(boolean enabled) {
        call("setAlwaysOnTcpTunnel " + enabled);
    }

    @Implementation
    protected void setAlwaysUseServer(boolean enable) {
        call("setAlwaysUseServer " + enable);
    }

    @Implementation
    protected void setCgsMode(boolean enabled) {
        call("setCgsMode " + enabled);
    }

    @Implementation
    protected boolean isCgsMode() {
        return false;
    }

    @Implementation
    protected void setPreferVpnconfigOverPm(boolean prefer) {
        call("setPreferVpnconfigOverPm " + prefer);
    }

    @Implementation
    protected boolean isPreferVpnconfigOverPm() {
        return false;
    }

    @Implementation
    protected void setActiveCoordinatorManualMode(boolean manual) {
        call("setActiveCoordinatorManualMode " + manual);
    }

    @Implementation
    protected boolean isActiveCoordinatorManualMode() {
        return false;
    }

    @Implementation
    protected boolean setActiveCoordinatorId(long id) {
        state.activeCoordinator = id;
        return true;
    }

    @Implementation
    protected long getActiveCoordinatorId() {
        return state.activeCoordinator;
    }

    @Implementation
    protected long getActiveCoordinatorIdSetting() {
        return state.activeCoordinator;
    }

    @Implementation
    protected long getMainServer() {
        return 0L;
    }

    @Implementation
    protected int getMulticastPort() {
        return 0;
    }

    @Implementation
    protected void registerMulticastNodeNative(long nodeId, String groupAddress, int multicastPort) {
        call("registerMulticastNode " + nodeId);
    }

    @Implementation
    protected void unregisterMulticastNodeNative(long nodeId) {
        call("unregisterMulticastNode " + nodeId);
    }

    @Implementation
    protected void unregisterAllMulticastNodes() {
        call("unregisterAllMulticastNodes");
    }

    @Implementation
    protected long getNativeIp() {
        return 0L;
    }

    @Implementation
    protected String getNativeIpV6() {
        return "";
    }

    @Implementation
    protected int getNativePort() {
        return 0;
    }

    @Implementation
    protected long[] getRoutes() {
        return new long[0];
    }

    @Implementation
    protected long getRecentRoutesChecksum() {
        return 0L;
    }

    @Implementation
    protected String[] getPrivateDns() {
        return new String[0];
    }

    @Implementation
    protected String[] getPrivateDomains() {
        return new String[0];
    }

    @Implementation
    protected boolean isProtectedDomain(String dn) {
        return false;
    }

    @Implementation
    protected int setTunnelsVirtualVisibilityNative(boolean value) {
        call("setTunnelsVirtualVisibility " + value);
        return 0;
    }

    @Implementation
    protected void setTimeDiff(long timeDiff) {
        call("setTimeDiff " + timeDiff);
    }

    @Implementation
    protected long getCoordinatorTimeDiff() {
        return 0L;
    }

    @Implementation
    protected void setLastActiveUser(long timeSec) {
        call("setLastActiveUser");
    }

    @Implementation
    protected void clearLastReceivedMessageTime() {
        call("clearLastReceivedMessageTime");
    }

    @Implementation
    protected long getLastReceivedMessageTimeNative(long nodeId) {
        return 0L;
    }

    @Implementation
    protected void setPacketsCallback(Object cb) {
        call("setPacketsCallback");
    }

    @Implementation
    protected void setNodeKeyType(long id, int keyType) {
        call("setNodeKeyType");
    }

    @Implementation
    protected void setAlgTraceMask(int algId) {
        call("setAlgTraceMask " + algId);
    }

    @Implementation
    protected boolean isTcpTunnelActive() {
        return false;
    }

    @Implementation
    protected boolean isInternet() {
        return false;
    }

    @Implementation
    protected boolean isUserFwRules() {
        return false;
    }

    @Implementation
    protected boolean applyUserFwRules(String rules) {
        call("applyUserFwRules");
        return false;
    }

    @Implementation
    protected boolean isUserVpnConfigCorrect(String config) {
        return false;
    }

    @Implementation
    protected boolean isCustomUserYamlCorrect(String config) {
        return false;
    }

    @Implementation
    protected boolean importCustomUserYaml() {
        return false;
    }

    @Implementation
    protected boolean undoImportedCustomUserYaml() {
        return false;
    }

    @Implementation
    protected void notifyUserVpnConfigChanged() {
        call("notifyUserVpnConfigChanged");
    }

    @Implementation
    protected void importTransportUpdateFile(String url) {
        call("importTransportUpdateFile " + url);
    }

    @Implementation
    protected String runIplirDiag(String... diags) {
        call("runIplirDiag " + String.join(" ", diags));
        return "";
    }

    @Implementation
    protected void dumpNodeInfo() {
        call("dumpNodeInfo");
    }

    @Implementation
    protected NodeInfo getNodeInfo(long id) {
        return null;
    }

    @Implementation
    protected int regsysIoctl(int code, byte[] data) {
        call("regsysIoctl " + code);
        // Setting the device id, checksum, serial, phone, random code or hash algorithm is taken;
        // a registration is never confirmed and no code is generated or accepted.
        switch (code) {
            case 0:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
                return 0;
            default:
                return -1;
        }
    }

    // ---- restrictions and integrity ----

    @Implementation
    protected void setLicenseRestriction(boolean status) {
        state.licenseRestricted = status;
    }

    @Implementation
    protected void setEnvironmentRestriction(boolean status) {
        state.environmentRestricted = status;
    }

    @Implementation
    protected void setMfAuthRestriction(boolean status) {
        state.mfAuthRestricted = status;
    }

    @Implementation
    protected void refreshRestrictions() {
        call("refreshRestrictions");
    }

    @Implementation
    protected boolean isUserTrafficRestricted() {
        return state.licenseRestricted || state.environmentRestricted || state.mfAuthRestricted;
    }

    @Implementation
    protected UserTrafficRestrictions getUserTrafficRestrictions() {
        return new UserTrafficRestrictions(state.licenseRestricted, state.environmentRestricted,
                state.mfAuthRestricted, false);
    }

    @Implementation
    protected long getUserTrafficTimeoutSec() {
        return 0L;
    }

    /** The stand-in's own files are whole: nothing it was given says otherwise. */
    @Implementation
    protected boolean isIntegrityOk() {
        return true;
    }

    @Implementation
    protected boolean isEnvIntegrityOk() {
        return true;
    }

    @Implementation
    protected boolean updateEnv() {
        return true;
    }

    @Implementation
    protected static boolean checkIntegrityNative(int code) {
        return true;
    }

    @Implementation
    protected static boolean routineControlNative(int cryptoProvider) {
        return true;
    }

    @Implementation
    protected boolean checkCrg(String crg) {
        return false;
    }

    /** No administrator password was ever set here, so none matches. */
    @Implementation
    protected boolean checkAp(byte[] payload) {
        return false;
    }

    /** The key files here hold no password that could be changed: the change is refused. */
    @Implementation
    protected boolean changePassword(byte[] password) {
        return false;
    }

    // ---- crypto and credentials ----

    @Implementation
    protected byte[] encryptBlob(long srcId, long dstId, byte[] blob, int[] errorCode) {
        if (errorCode != null && errorCode.length > 0) {
            errorCode[0] = 1;
        }
        return null;
    }

    @Implementation
    protected byte[] decryptBlob(long srcId, long dstId, byte[] blob, int[] errorCode) {
        return encryptBlob(srcId, dstId, blob, errorCode);
    }

    @Implementation
    protected long getNodeCipherSuite(long id) {
        return 0L;
    }

    @Implementation
    protected boolean isCipherSuiteSupported(long cipherSuite) {
        return false;
    }

    @Implementation
    protected String benchmarkCryptoService(int code) {
        return "";
    }

    @Implementation
    protected byte[] prepareCredentials(byte[] config) {
        return config == null ? null : config.clone();
    }

    @Implementation
    protected void updateCredentials(byte[] data) {
        call("updateCredentials");
    }

    @Implementation
    protected void adjustCredentials() {
        call("adjustCredentials");
    }

    @Implementation
    protected String getCredentials() {
        return "";
    }

    @Implementation
    protected boolean haveCachedCredentials() {
        return false;
    }

    @Implementation
    protected boolean haveStoredCredentials() {
        return false;
    }

    @Implementation
    protected String[] maskData(String data) {
        return new String[] {Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)};
    }

    @Implementation
    protected String unmaskData(String[] parts) {
        if (parts == null || parts.length == 0 || parts[0] == null) {
            return "";
        }
        return new String(Base64.decode(parts[0], Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    // ---- keys and profiles: only what the key directory holds ----

    @Implementation
    protected int getKeySystemVersion(String ksDir) {
        return 0;
    }

    @Implementation
    protected int getPrivilegeLevel(String ksDir) {
        return -1;
    }

    @Implementation
    protected ProfileHint getCurrentProfileHint() {
        return null;
    }

    @Implementation
    protected String getData(int i) {
        return "";
    }

    @Implementation
    protected String getLastUpdateId() {
        return "";
    }

    @Implementation
    protected long getLastUpdateTimestamp() {
        return 0L;
    }

    @Implementation
    protected void updateUserInfoJson() {
        call("updateUserInfoJson");
    }

    @Implementation
    protected boolean performLegacyDataLayoutMigration() {
        return false;
    }

    @Implementation
    protected void renameDebugLogsMigration() {
        call("renameDebugLogsMigration");
    }

    // ---- export database: the core fills it; with no keys it has nothing to put there ----

    @Implementation
    protected static String[] getExportDbSqlQueryNative(int i) {
        return new String[0];
    }

    @Implementation
    protected static String[] getExportDbSchemaUpdateQueryNative(int i, int j) {
        return new String[0];
    }

    @Implementation
    protected static int getExportDbSchemaVersionNative() {
        return 1;
    }

    @Implementation
    protected void clearExportDb() {
        call("clearExportDb");
    }

    @Implementation
    protected void repairExportDb() {
        call("repairExportDb");
    }

    @Implementation
    protected String exportPacketDbToString() {
        return "";
    }

    @Implementation
    protected String exportPacketDbToZip(String pass) {
        return "";
    }

    // ---- traffic ----

    @Implementation
    protected TrafficStats getTrafficStats() {
        return new TrafficStats(0L, 0L, 0L, 0L, 0L);
    }

    @Implementation
    protected String getTrafficStatistics() {
        return "";
    }

    @Implementation
    protected boolean getTrafficChartData(long[] out, long[] in) {
        return false;
    }

    @Implementation
    protected long getInTrafficCounter() {
        return 0L;
    }

    @Implementation
    protected long getOutTrafficCounter() {
        return 0L;
    }

    @Implementation
    protected long getInPacketsCounter() {
        return 0L;
    }

    @Implementation
    protected void resetTrafficStats() {
        call("resetTrafficStats");
    }

    // ---- protobuf calls (service, method, request) ----

    @Implementation
    protected byte[] vpnCorePbCall(int service, int method, byte[] data) {
        call("pb " + service + "," + method);
        try {
            if (service == 0 && method == 0) {
                // The path of the profile or data directory: none while no profile is bound.
                CountMessage request = (CountMessage) CountMessage.PARSER.d(data, p3.d_2.a);
                call("resolvePath " + request.count);
                NoteBuilder reply = NoteMessage.DEFAULT_INSTANCE.c();
                reply.note = "";
                reply.bitField0_ |= 1;
                return reply.k().w();
            }
            if (service == 1 && method == 2) {
                // No profiles.
                return ItemList.DEFAULT_INSTANCE.w();
            }
            if (service == 1 && method == 5) {
                // No profile bound.
                FlagSettingsBuilder reply = FlagSettings.DEFAULT_INSTANCE.c();
                reply.enabled = false;
                reply.bitField |= 1;
                return reply.k().w();
            }
            if (service == 1 && (method == 0 || method == 1)) {
                // A reply without a profile in it.
                return new byte[0];
            }
            if (service == 2 && (method == 6 || method == 7 || method == 15 || method == 16)) {
                // Update and node state: nothing pending, nothing active (all fields at their defaults).
                return new byte[0];
            }
        } catch (RuntimeException e) {
            call("pb error " + e);
        }
        // Key installation, key checks and profile binding need key files it was not given.
        return null;
    }
}
