// Stand-in for the native VPN core (libvpncore and the libraries it loads), which cannot be had
// here. Under Robolectric it answers the native methods of CaltaLioCoreImpl: it keeps what the
// calls hand to it (settings by code, tasks started and stopped, files, credentials, audit lines)
// and answers from that; user files it judges by their form, SDK blobs it seals with the JDK's
// AES-GCM, traffic it counts as a test hands it. It reports only what it was given: keys and a
// profile only once the app's key install hands it a key file (host/DstFiles makes them) and the
// password the file holds, a licence only as the key files give it, and it never accepts a
// registration code.
package host;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.snakeyaml.engine.v2.api.Load;
import org.snakeyaml.engine.v2.api.LoadSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.ClassName;

import app.proto.CountMessage;
import app.proto.FlagSettings;
import app.proto.FlagSettingsBuilder;
import app.proto.ItemList;
import app.proto.NameMessage;
import app.proto.NoteBuilder;
import app.proto.NoteMessage;

import app.vpn.VpnEventHub;

import ru.meldator.vipnetandroid.core.BuildVpnResult;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroid.core.CoreBuildDetails;
import ru.meldator.vipnetandroid.core.NativeCallbackProxy;
import ru.meldator.vipnetandroid.core.NodeInfo;
import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroid.core.TrafficStats;
import ru.meldator.vipnetandroid.core.UserTrafficRestrictions;
import ru.meldator.vipnetandroidclient.provider.ExportDatabaseNativeProxy;

import ru.meldator.caltalio.dst.DST;
import ru.meldator.caltalio.dst.License;
import ru.meldator.caltalio.dst.ap.ApnConfig;
import ru.meldator.caltalio.dst.ini.IniConfig;
import ru.meldator.caltalio.dst.ini.Section;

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
        /** Domains the VPN's DNS settings protect (the keys' settings, which a test hands it). */
        public final Set<String> protectedDomains = new HashSet<>();
        /** The profile a test has bound (none unless it sets one). */
        public ProfileHint profile;
        /** The installed keys, null while none are. */
        public Keys keys;
        /** Nodes that answer a connection check (the network a test hands the core). */
        public final Set<Long> reachableNodes = new HashSet<>();
        /** Nodes whose connection check was started. */
        public final Set<Long> checkedNodes = new HashSet<>();
        /** Profiles installed beside the bound one (keys of another point), not bound. */
        public final List<Keys> others = new ArrayList<>();
        /** The user's firewall rules applied (the XML text), null while none are. */
        public String userFwRules;
        /** The user YAML last judged correct, and the one imported (null while none is). */
        public String acceptedYaml;
        public String importedYaml;
        /** Bytes the tunnel moved since trafficSince, in and out, by kind (0 user, 1 DNS, 2 service). */
        public final long[] inBytes = new long[3];
        public final long[] outBytes = new long[3];
        public long trafficSince = System.currentTimeMillis();
        /** Bytes in and out by the second (epoch seconds) they moved in, for the traffic chart. */
        public final Map<Long, long[]> trafficBySecond = new HashMap<>();
    }

    /** What a key file holds, as the stand-in reads it; see readKeys. */
    public static final class Keys {
        /** The check result bits KeyInstallTask decodes: 1 licence expired, 8 malformed. */
        public long result;
        /** Eight hex digits, lower case, as the apn file names the point. */
        public String pointId = "";
        public String pointName = "";
        public String user = "";
        public String userId = "";
        /** The point's task in the apn file (4 hex digits) and its level column. */
        public String taskId = "";
        public char level = ' ';
        public String networkName = "";
        public String networkNumber = "";
        /** The point's coordinator (eight hex digits, lower case) and its name, as keys.ini names them. */
        public String coordinatorId = "";
        public String coordinatorName = "";
        public String passwordHash = "";
        /** The administrator password's SHA-256 (keys.ini [admin] password), null when the files carry none. */
        public String adminPasswordHash;
        /** Seconds; 0 when the key files hold no licence. */
        public long licenceExpiry;
        public long created;
        public int privilege = -1;
        /** The profile folder; the key files are unpacked into its data folder. */
        public File profileDir;

        public long nodeId() {
            return pointId.isEmpty() ? 0L : Long.parseLong(pointId, 16);
        }

        public boolean matches(byte[] password) {
            return password != null && password.length > 0 && passwordHash.equals(sha256(password));
        }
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
        // The core makes the temporary folder it is given, as its own working folder.
        if (coreEnvMap.get("TMPDIR") != null) {
            new File(coreEnvMap.get("TMPDIR")).mkdirs();
        }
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
        // Configuring fills the export database with what the key files say.
        try {
            writeExportDb(state.keys);
        } catch (RuntimeException e) {
            call("exportDb error " + e);
        }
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
        State s = state;
        s.iplirRunning = true;
        // The daemon brings the configuration loop up with it (after a restart nothing else has).
        s.iplircfgRunning = true;
        // The daemon has the app build its tunnel (the core's buildVpn callback), reports itself
        // running through the status callback once the tunnel is up (and the VPN ready for its
        // connection check), and runs until iplirExit.
        BuildVpnResult tunnel = CaltaLioCoreImpl.buildVpn();
        call("buildVpn " + tunnel.getSuccess());
        if (tunnel.getSuccess()) {
            // (the task subscribes to status events on a background thread: wait for it a while)
            for (int i = 0; i < 100 && !VpnEventHub.getInstance().signalSubject.hasObservers(); i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            new NativeCallbackProxy().onStatusChange(8, "iplird");
            // With the tunnel up the VPN is ready for its connection check.
            new NativeCallbackProxy().onStatusChange(23, "vpn");
        }
        synchronized (s) {
            while (s.iplirRunning && s == state) {
                try {
                    s.wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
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
        synchronized (state) {
            state.iplirRunning = false;
            state.notifyAll();
        }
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
        // The transport runs until stopTransport, as the daemon does until iplirExit.
        State s = state;
        s.transportRunning = true;
        synchronized (s) {
            while (s.transportRunning && s == state) {
                try {
                    s.wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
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

    /** The coordinator answers through the tunnel: once the daemon runs. */
    @Implementation
    protected boolean checkConnectionResultNative() {
        return state.iplirRunning;
    }

    @Implementation
    protected void startCheckConnectionNode(long nodeId) {
        call("startCheckConnection " + nodeId);
        state.checkedNodes.add(nodeId);
    }

    /** A started check has found the node when it answers. */
    @Implementation
    protected boolean checkConnectionResultNode(long nodeId) {
        return state.checkedNodes.contains(nodeId) && state.reachableNodes.contains(nodeId);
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
        return state.protectedDomains.contains(dn);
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
        return state.userFwRules != null;
    }

    /** The rules file is applied when it is well-formed XML (the JDK's parser reads it); "" removes the rules. */
    @Implementation
    protected boolean applyUserFwRules(String rules) {
        call("applyUserFwRules " + rules);
        if (rules.isEmpty()) {
            state.userFwRules = null;
            return true;
        }
        try {
            byte[] xml = Files.readAllBytes(new File(rules).toPath());
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml));
            state.userFwRules = new String(xml, StandardCharsets.UTF_8);
            return true;
        } catch (IOException | org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
            return false;
        }
    }

    /** A user vpnconfig is correct when the app's own INI reader (IniConfig) reads it into named sections. */
    @Implementation
    protected boolean isUserVpnConfigCorrect(String config) {
        call("isUserVpnConfigCorrect " + config);
        try {
            return new UserVpnConfig(new File(config)).read();
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** IniConfig's sections: at least one, with parameters, and none outside a section (" "). */
    private static final class UserVpnConfig extends IniConfig {
        UserVpnConfig(File file) throws IOException {
            super(file);
        }

        boolean read() {
            int params = 0;
            for (List<Section> named : sections.values()) {
                for (Section section : named) {
                    params += section.getParamNames().size();
                }
            }
            return params > 0 && !sections.containsKey(" ");
        }
    }

    /** A custom user YAML is correct when it parses as YAML (snakeyaml-engine); the one taken is the one imported. */
    @Implementation
    protected boolean isCustomUserYamlCorrect(String config) {
        call("isCustomUserYamlCorrect " + config);
        try {
            String yaml = new String(Files.readAllBytes(new File(config).toPath()), StandardCharsets.UTF_8);
            new Load(LoadSettings.builder().build()).loadAllFromString(yaml).forEach(document -> { });
            state.acceptedYaml = yaml;
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Implementation
    protected boolean importCustomUserYaml() {
        state.importedYaml = state.acceptedYaml;
        return state.importedYaml != null;
    }

    @Implementation
    protected boolean undoImportedCustomUserYaml() {
        boolean imported = state.importedYaml != null;
        state.importedYaml = null;
        return imported;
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

    /** The administrator password the installed key files carry; without keys, or none carried, nothing matches. */
    @Implementation
    protected boolean checkAp(byte[] payload) {
        Keys keys = state.keys;
        return keys != null && keys.adminPasswordHash != null && payload != null && payload.length > 0
                && keys.adminPasswordHash.equals(sha256(payload));
    }

    /**
     * The password of the installed keys changes while the key store is unlocked (credentials
     * given); without keys, or locked, the change is refused.
     */
    @Implementation
    protected boolean changePassword(byte[] password) {
        if (state.keys == null || state.credentials == null || password == null || password.length == 0) {
            return false;
        }
        state.keys.passwordHash = sha256(password);
        state.credentials = password.clone();
        return true;
    }

    // ---- crypto and credentials ----

    /** The one cipher suite the stand-in has: AES-256-GCM of the JDK. */
    static final long AES_GCM = 1L;

    /** The app hands the node's cipher suite and the node id. */
    @Implementation
    protected byte[] encryptBlob(long srcId, long dstId, byte[] blob, int[] errorCode) {
        return crypt(Cipher.ENCRYPT_MODE, srcId, dstId, blob, errorCode);
    }

    @Implementation
    protected byte[] decryptBlob(long srcId, long dstId, byte[] blob, int[] errorCode) {
        return crypt(Cipher.DECRYPT_MODE, srcId, dstId, blob, errorCode);
    }

    /** The nodes of the installed key files: the point and its coordinator. */
    private static boolean knownNode(Keys keys, long node) {
        return keys != null && (node == keys.nodeId() || keys.coordinatorId.equals(String.format("%08x", node)));
    }

    /**
     * AES-256-GCM under the SHA-256 of the point's personal key file and the node id; a sealed blob
     * is the 12-byte nonce and the cipher text. The error codes are the core's (the app's
     * VpnEnumUtils.toLegacyCode): 0xA000A crypt unavailable (no keys or locked), 0xA0005 node not
     * found, 0xA0007 cipher suite not available, 0xA0003 / 0xA0004 encrypt / decrypt error; with
     * an error the blob is empty.
     */
    private static byte[] crypt(int mode, long suite, long node, byte[] data, int[] errorCode) {
        Keys keys = state.keys;
        int code = keys == null || !hasKeys() ? 0xA000A : !knownNode(keys, node) ? 0xA0005 : suite != AES_GCM ? 0xA0007 : 0;
        byte[] out = new byte[0];
        if (code == 0) {
            try {
                String abn = keys.pointId.substring(keys.pointId.length() - 4);
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(Files.readAllBytes(new File(dataDir(keys), "d_station/abn_" + abn + "/" + abn + ".pk").toPath()));
                digest.update(ByteBuffer.allocate(8).putLong(node).array());
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                byte[] nonce = new byte[12];
                if (mode == Cipher.ENCRYPT_MODE) {
                    new SecureRandom().nextBytes(nonce);
                } else {
                    System.arraycopy(data, 0, nonce, 0, 12);
                }
                cipher.init(mode, new SecretKeySpec(digest.digest(), "AES"), new GCMParameterSpec(128, nonce));
                ByteArrayOutputStream blob = new ByteArrayOutputStream();
                if (mode == Cipher.ENCRYPT_MODE) {
                    blob.write(nonce);
                    blob.write(cipher.doFinal(data));
                } else {
                    blob.write(cipher.doFinal(data, 12, data.length - 12));
                }
                out = blob.toByteArray();
            } catch (IOException | GeneralSecurityException | RuntimeException e) {
                code = mode == Cipher.ENCRYPT_MODE ? 0xA0003 : 0xA0004;
            }
        }
        if (errorCode != null && errorCode.length > 0) {
            errorCode[0] = code;
        }
        return out;
    }

    @Implementation
    protected long getNodeCipherSuite(long id) {
        return knownNode(state.keys, id) ? AES_GCM : 0L;
    }

    @Implementation
    protected boolean isCipherSuiteSupported(long cipherSuite) {
        return cipherSuite == AES_GCM;
    }

    @Implementation
    protected String benchmarkCryptoService(int code) {
        return "";
    }

    @Implementation
    protected byte[] prepareCredentials(byte[] config) {
        return config == null ? null : config.clone();
    }

    /** The key store is unlocked with the password the key files hold, locked with an empty one. */
    @Implementation
    protected void updateCredentials(byte[] data) {
        call("updateCredentials");
        state.credentials = state.keys != null && state.keys.matches(data) ? data.clone() : null;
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
        return state.credentials != null;
    }

    /** Key files are stored (installed); the app reads this as "has a key system". */
    @Implementation
    protected boolean haveStoredCredentials() {
        return state.keys != null;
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

    /** The stand-in's key files are of the current key system (5) once installed. */
    @Implementation
    protected int getKeySystemVersion(String ksDir) {
        return state.keys != null ? 5 : 0;
    }

    @Implementation
    protected int getPrivilegeLevel(String ksDir) {
        Keys named = installed(ksDir);
        if (named != null) {
            return named.privilege;
        }
        return state.keys != null ? state.keys.privilege : -1;
    }

    /** The installed profile (bound, key system 5, its profile and data folders); without keys an unbound one with no folders. */
    @Implementation
    protected ProfileHint getCurrentProfileHint() {
        if (state.profile != null) {
            return state.profile;
        }
        Keys keys = state.keys;
        return keys == null ? new ProfileHint(false, 0, "", "") : new ProfileHint(true, 5, keys.profileDir.getPath(), dataDir(keys).getPath());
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

    // ---- export database: the core fills it from the installed keys (own node, its tasks, user) ----

    /**
     * The export database's tables as the core creates them through ExportDbHelper.onCreate: the
     * columns the app's readers (ExportDatabaseContentProvider's callers, NodeRepository,
     * ExportDbHelper, NvsMonitor, the ALG screen) ask for. Ids are hex text.
     */
    static final String[] EXPORT_DB_SCHEMA = {
        "CREATE TABLE DbInfo (_id INTEGER PRIMARY KEY)",
        "CREATE TABLE ClientInfo (OwnId TEXT, Version TEXT, License INTEGER, CreateDateDst INTEGER,"
                + " NameNetwork TEXT, UserPrivileges INTEGER, UserName TEXT)",
        "CREATE TABLE NodeInfo (_id TEXT PRIMARY KEY, Name TEXT, Address TEXT, CoordinatorId TEXT,"
                + " NetworkNumber TEXT, TcpTunnelPort INTEGER, Broadcast INTEGER, HaveKeys INTEGER)",
        "CREATE TABLE NodeTask (NodeId TEXT REFERENCES NodeInfo(_id), Task INTEGER, Authority INTEGER)",
        "CREATE TABLE NodeTunnels (NodeId TEXT REFERENCES NodeInfo(_id), TunnelStartRealText TEXT,"
                + " TunnelEndRealText TEXT, TunnelStartVirtualText TEXT, TunnelEndVirtualText TEXT)",
        "CREATE TABLE AlvoVex (Service TEXT, Transport TEXT, Port TEXT)",
        "CREATE TABLE Crypto (_id INTEGER PRIMARY KEY)",
        "CREATE TABLE ClientParams (ParamKey TEXT PRIMARY KEY, ParamValue TEXT)",
        "CREATE TABLE Users (UserId TEXT PRIMARY KEY, UserName TEXT)",
        "CREATE TABLE UserRelatedNodes (UserId TEXT, NodeId TEXT)",
    };

    @Implementation
    protected static String[] getExportDbSqlQueryNative(int i) {
        return EXPORT_DB_SCHEMA.clone();
    }

    /**
     * What the core does when its key set gives it rows for the export database: it writes them
     * into the file the app's ExportDatabaseNativeProxy names (the app has built the tables) and
     * tells the proxy which table changed.
     */
    public static void writeExportDb(String table, ContentValues... rows) {
        ExportDatabaseNativeProxy proxy = new ExportDatabaseNativeProxy();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(proxy.getDbFilePath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            for (ContentValues row : rows) {
                db.insertOrThrow(table, null, row);
            }
        } finally {
            db.close();
        }
        proxy.notifyTableChange(new String[] {table});
    }

    private static final String[] EXPORT_DB_FILLED = {"ClientInfo", "NodeInfo", "NodeTask", "Users", "UserRelatedNodes"};

    private static SQLiteDatabase exportDb() {
        File file = new File(new ExportDatabaseNativeProxy().getDbFilePath());
        return file.exists() ? SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE) : null;
    }

    /** The own node (the point) and its coordinator, its task from the apn file, its user and the client info. */
    public static void writeExportDb(Keys keys) {
        clearExportDbTables();
        String own = keys.pointId.toUpperCase(java.util.Locale.US);
        String userId = keys.userId.toUpperCase(java.util.Locale.US);
        ContentValues client = new ContentValues();
        client.put("OwnId", own);
        client.put("Version", "5");
        client.put("License", keys.licenceExpiry);
        client.put("CreateDateDst", keys.created);
        client.put("NameNetwork", keys.networkName);
        client.put("UserPrivileges", keys.privilege);
        client.put("UserName", keys.user);
        writeExportDb("ClientInfo", client);
        ContentValues node = new ContentValues();
        node.put("_id", own);
        node.put("Name", keys.pointName);
        node.put("Address", "0.0.0.0");
        String coordinator = keys.coordinatorId.toUpperCase(java.util.Locale.US);
        node.put("CoordinatorId", coordinator);
        node.put("TcpTunnelPort", 0);
        node.put("Broadcast", 0);
        node.put("HaveKeys", 1);
        ContentValues coordinatorNode = new ContentValues(node);
        coordinatorNode.put("_id", coordinator);
        coordinatorNode.put("Name", keys.coordinatorName);
        writeExportDb("NodeInfo", node, coordinatorNode);
        ContentValues task = new ContentValues();
        task.put("NodeId", own);
        task.put("Task", Integer.parseInt(keys.taskId, 16));
        task.put("Authority", (int) keys.level);
        writeExportDb("NodeTask", task);
        ContentValues user = new ContentValues();
        user.put("UserId", userId);
        user.put("UserName", keys.user);
        writeExportDb("Users", user);
        ContentValues related = new ContentValues();
        related.put("NodeId", own);
        related.put("UserId", userId);
        writeExportDb("UserRelatedNodes", related);
    }

    private static void clearExportDbTables() {
        SQLiteDatabase db = exportDb();
        if (db != null) {
            try {
                for (String table : EXPORT_DB_FILLED) {
                    db.delete(table, null, null);
                }
            } finally {
                db.close();
            }
        }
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
        clearExportDbTables();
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

    // ---- traffic: what the tunnel moved ----

    /**
     * The tunnel moved these bytes (kind 0 user, 1 DNS, 2 service): a test hands them as the
     * network the running VPN carries. Counted only while the daemon runs.
     */
    public static boolean moved(int kind, long in, long out) {
        State s = state;
        synchronized (s) {
            if (!s.iplirRunning) {
                return false;
            }
            s.inBytes[kind] += in;
            s.outBytes[kind] += out;
            long[] second = s.trafficBySecond.computeIfAbsent(System.currentTimeMillis() / 1000, k -> new long[2]);
            second[0] += in;
            second[1] += out;
            return true;
        }
    }

    private static long sum(long[] bytes) {
        return bytes[0] + bytes[1] + bytes[2];
    }

    @Implementation
    protected TrafficStats getTrafficStats() {
        State s = state;
        synchronized (s) {
            long user = s.inBytes[0] + s.outBytes[0];
            long dns = s.inBytes[1] + s.outBytes[1];
            long service = s.inBytes[2] + s.outBytes[2];
            return new TrafficStats(s.trafficSince, user + dns + service, user, dns, service);
        }
    }

    @Implementation
    protected String getTrafficStatistics() {
        call("getTrafficStatistics");
        return "";
    }

    /** The bytes of each of the last seconds, the newest last (the app hands its incoming history first). */
    @Implementation
    protected boolean getTrafficChartData(long[] in, long[] out) {
        State s = state;
        long now = System.currentTimeMillis() / 1000;
        synchronized (s) {
            for (int i = 0; i < in.length; i++) {
                long[] second = s.trafficBySecond.getOrDefault(now - (in.length - 1 - i), new long[2]);
                in[i] = second[0];
                out[i] = second[1];
            }
        }
        return true;
    }

    @Implementation
    protected long getInTrafficCounter() {
        synchronized (state) {
            return sum(state.inBytes);
        }
    }

    @Implementation
    protected long getOutTrafficCounter() {
        synchronized (state) {
            return sum(state.outBytes);
        }
    }

    @Implementation
    protected long getInPacketsCounter() {
        return 0L;
    }

    @Implementation
    protected void resetTrafficStats() {
        call("resetTrafficStats");
        State s = state;
        synchronized (s) {
            java.util.Arrays.fill(s.inBytes, 0L);
            java.util.Arrays.fill(s.outBytes, 0L);
            s.trafficBySecond.clear();
            s.trafficSince = System.currentTimeMillis();
        }
    }

    // ---- protobuf calls (service, method, request) ----

    @Implementation
    protected byte[] vpnCorePbCall(int service, int method, byte[] data) {
        call("pb " + service + "," + method);
        Keys keys = state.keys;
        try {
            if (service == 0 && method == 0) {
                // The path of the profile (0) or data (1) directory: none while no profile is bound.
                CountMessage request = (CountMessage) CountMessage.PARSER.d(data, p3.d_2.a);
                call("resolvePath " + request.count);
                NoteBuilder reply = NoteMessage.DEFAULT_INSTANCE.c();
                reply.note = keys == null ? "" : (request.count == 1 ? dataDir(keys) : keys.profileDir).getPath();
                reply.bitField0_ |= 1;
                return reply.k().w();
            }
            if (service == 1 && method == 2) {
                // The profiles: the bound one, if any, and the others installed.
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                if (keys != null) {
                    list.write(message(1, profile(keys)));
                }
                for (Keys other : state.others) {
                    list.write(message(1, profile(other, false)));
                }
                return list.toByteArray();
            }
            if (service == 1 && method == 5) {
                // Bound while keys are installed.
                FlagSettingsBuilder reply = FlagSettings.DEFAULT_INSTANCE.c();
                reply.enabled = keys != null;
                reply.bitField |= 1;
                return reply.k().w();
            }
            if (service == 1 && method == 1) {
                // The current profile.
                return keys == null ? new byte[0] : message(1, profile(keys));
            }
            if (service == 1 && method == 0) {
                // The profile of the id asked for: an installed one, if the id is its.
                NameMessage request = (NameMessage) NameMessage.PARSER.d(data, p3.d_2.a);
                Keys named = installed(request.name);
                return named == null ? new byte[0] : message(1, profile(named, named == keys));
            }
            if (service == 1 && method == 3) {
                // Binding an installed profile: the bound one stays installed, unbound and locked
                // (its credentials go); an id not installed is UnknownProfile (1).
                NameMessage request = (NameMessage) NameMessage.PARSER.d(data, p3.d_2.a);
                Keys named = installed(request.name);
                call("bind " + request.name + " " + (named != null));
                if (named == null) {
                    return message(1, 1L);
                }
                if (named != keys) {
                    state.others.remove(named);
                    if (keys != null) {
                        state.others.add(keys);
                    }
                    state.keys = named;
                    state.credentials = null;
                    state.licenseRestricted = named.licenceExpiry == 0;
                }
                return new byte[0];
            }
            if (service == 1 && method == 4) {
                // Unbinding the bound profile (the request names no other): it stays installed,
                // unbound and locked; with none bound, UnknownProfile (1).
                call("unbind " + (keys != null));
                if (keys == null) {
                    return message(1, 1L);
                }
                state.others.add(keys);
                state.keys = null;
                state.credentials = null;
                state.licenseRestricted = false;
                return new byte[0];
            }
            if (service == 2 && method == 0) {
                // Key check: what the key file holds, nothing installed.
                String path = string(fields(data).get(1));
                File tmp = Files.createTempDirectory("dst-check").toFile();
                try {
                    return keysInfo(readKeys(new File(path), tmp));
                } finally {
                    delete(tmp);
                }
            }
            if (service == 2 && method == 1) {
                // Key install: the file is checked, then opened with the password and unpacked.
                Map<Integer, Object> request = fields(data);
                return install(new File(string(request.get(1))), bytes(request.get(2)));
            }
            if (service == 2 && method == 2) {
                // Key removal of the profile named: the key files and the credentials go.
                String id = string(fields(data).get(1));
                boolean removed = keys != null && keys.pointId.equalsIgnoreCase(id);
                if (removed) {
                    delete(keys.profileDir);
                    state.keys = null;
                    state.credentials = null;
                    state.licenseRestricted = false;
                }
                call("removeKeys " + id + " " + removed);
                return removed ? new byte[0] : message(1, 3L);
            }
            if (service == 2 && method == 3) {
                // The password against the one the key files of the profile named hold (the bound
                // one if none is named): Success, Fail, or Error without keys.
                Map<Integer, Object> request = fields(data);
                byte[] password = bytes(request.get(1));
                Keys named = request.get(2) == null ? null : installed(string(request.get(2)));
                Keys checked = named != null ? named : keys;
                return checked == null ? message(1, 2L) : checked.matches(password) ? new byte[0] : message(1, 1L);
            }
            if (service == 2 && method == 16) {
                // Active (unlocked) while the key store holds the credentials.
                return state.credentials != null ? new byte[0] : message(1, 3L);
            }
            if (service == 2 && (method == 6 || method == 7 || method == 15)) {
                // Update and node state: nothing pending (all fields at their defaults).
                return new byte[0];
            }
        } catch (IOException | RuntimeException e) {
            call("pb error " + e);
        }
        // The rest needs what the stand-in was not given.
        return null;
    }

    // ---- key files ----

    private static File dataDir(Keys keys) {
        return new File(keys.profileDir, "data");
    }

    /**
     * Reads a key file into the given folder: a DS5-alike zip of a key folder in the plain formats
     * (host/DstFiles). What the stand-in cannot read is malformed (8); a licence file whose expiry
     * (line 12) has passed sets the licence-expired bit (1).
     */
    static Keys readKeys(File file, File into) {
        Keys keys = new Keys();
        try {
            unzip(file, into);
            IniConfig ini = new IniConfig(new File(into, "keys.ini"));
            keys.pointId = ini.getFirstValue("point", "id").toLowerCase();
            keys.user = ini.getFirstValue("user", "name");
            keys.userId = ini.getFirstValue("user", "id");
            keys.passwordHash = ini.getFirstValue("user", "password");
            keys.adminPasswordHash = ini.getFirstValue("admin", "password");
            keys.networkName = ini.getFirstValue("network", "name");
            keys.networkNumber = ini.getFirstValue("network", "number");
            keys.coordinatorId = ini.getFirstValue("coordinator", "id").toLowerCase();
            keys.coordinatorName = ini.getFirstValue("coordinator", "name");
            keys.created = new File(into, "keys.ini").lastModified() / 1000;
            ApnConfig apn = new ApnConfig(into);
            List<String> tasks = apn.getAppTasksByPointId(keys.pointId);
            if (tasks.isEmpty() || keys.passwordHash == null || keys.userId == null || !new DST(into).checkAndRepairKeyInfoAba()) {
                keys.result |= 8;
                return keys;
            }
            keys.pointName = apn.getName(keys.pointId).trim();
            keys.privilege = apn.getAppTaskPrivilegeLevel(keys.pointId, tasks.get(0)).getValue();
            keys.taskId = tasks.get(0);
            keys.level = "S0123".charAt(Math.max(0, keys.privilege + 1));
            File licence = new File(into, "meldator.re");
            if (licence.exists()) {
                java.util.Date expiry = new License(licence).getExpireAt();
                keys.licenceExpiry = expiry == null ? 0L : expiry.getTime() / 1000;
                if (expiry == null || expiry.getTime() < System.currentTimeMillis()) {
                    keys.result |= 1;
                }
            }
        } catch (IOException | RuntimeException e) {
            call("readKeys " + e);
            keys.result |= 8;
        }
        return keys;
    }

    private byte[] install(File file, byte[] password) throws IOException {
        File base = new File(state.workDir != null ? state.workDir : System.getProperty("java.io.tmpdir"), "profiles");
        File tmp = new File(base, "installing");
        delete(tmp);
        Keys keys = readKeys(file, new File(tmp, "data"));
        long result = keys.result;
        if (result == 0 && !keys.matches(password)) {
            // The wrong-password bit of the key check (CHECK_DST_WRONG_PASSWORD_ERROR).
            result = 64;
        }
        if (result == 0 && state.keys != null && installed(keys.pointId) == null) {
            // Keys of another point beside the bound profile: installed as a further profile.
            keys.profileDir = new File(base, keys.pointId);
            delete(keys.profileDir);
            if (!tmp.renameTo(keys.profileDir)) {
                throw new IOException("cannot move " + tmp);
            }
            new File(keys.profileDir, "etc").mkdirs();
            state.others.add(keys);
            call("installKeys " + keys.pointId);
            return status(0, 0L, keys.pointId);
        }
        if (result != 0 || state.keys != null) {
            delete(tmp);
            call("installKeys " + Long.toHexString(result));
            // Keys already installed: the profile's keys are a duplicate.
            return status(3, result == 0 ? 0x8000000000L : result, "");
        }
        keys.profileDir = new File(base, keys.pointId);
        delete(keys.profileDir);
        if (!tmp.renameTo(keys.profileDir)) {
            throw new IOException("cannot move " + tmp);
        }
        // The profile's own settings folder, beside the key files.
        new File(keys.profileDir, "etc").mkdirs();
        state.keys = keys;
        // No licence in the key files: the user's traffic stays restricted.
        state.licenseRestricted = keys.licenceExpiry == 0;
        call("installKeys " + keys.pointId);
        return status(0, 0L, keys.pointId);
    }

    private static void unzip(File file, File into) throws IOException {
        into.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(file.toPath()))) {
            ZipEntry entry;
            int count = 0;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(into, entry.getName());
                if (!out.getCanonicalPath().startsWith(into.getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    copy(zip, stream);
                }
                if (entry.getTime() > 0) {
                    out.setLastModified(entry.getTime());
                }
                count++;
            }
            if (count == 0) {
                throw new IOException("not a key file the stand-in reads: " + file);
            }
        }
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- protobuf wire format of the replies (field numbers as the app's messages read them) ----

    /** PageInfo: 2 result bits, 3 node id, 4 node name, 5/6 creation and licence expiry, 7 privilege. */
    private static byte[] keysInfo(Keys keys) throws IOException {
        return message(2, keys.result, 3, keys.nodeId(), 4, keys.pointName, 5, message(1, keys.created),
                6, message(1, keys.licenceExpiry), 7, (long) keys.privilege);
    }

    /** CacheStatus: 1 status code, 2 the result the app decodes, 3 name. */
    private static byte[] status(int code, long result, String name) throws IOException {
        return message(1, (long) code, 2, result, 3, name);
    }

    /** DeviceInfo: 1 id, 2 node id, 3 name, 4 key system, 5 update time, 6 path, 8 active. */
    private static byte[] profile(Keys keys) throws IOException {
        return profile(keys, true);
    }

    private static byte[] profile(Keys keys, boolean bound) throws IOException {
        return message(1, keys.pointId, 2, "0x" + keys.pointId, 3, keys.pointName, 4, 5L,
                5, message(1, keys.created), 6, keys.profileDir.getPath(), 8, bound ? 1L : 0L);
    }

    /** The installed profile (bound or not) of this id or folder, or null. */
    private static Keys installed(String id) {
        List<Keys> all = new ArrayList<>(state.others);
        if (state.keys != null) {
            all.add(0, state.keys);
        }
        for (Keys k : all) {
            if (id != null && (k.pointId.equalsIgnoreCase(id) || k.profileDir.getPath().equals(id))) {
                return k;
            }
        }
        return null;
    }

    /** Writes pairs of field number and value (Long: varint, String, byte[]: length-delimited). */
    private static byte[] message(Object... pairs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < pairs.length; i += 2) {
            int field = (Integer) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Long) {
                if ((Long) value != 0L) {
                    out.writeInt64(field, (Long) value);
                }
            } else if (value instanceof String) {
                if (!((String) value).isEmpty()) {
                    out.writeString(field, (String) value);
                }
            } else {
                out.writeByteArray(field, (byte[]) value);
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** Reads a request: field number to Long (varint) or byte[] (length-delimited). */
    private static Map<Integer, Object> fields(byte[] data) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) {
                fields.put(field, in.readInt64());
            } else if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                fields.put(field, in.readByteArray());
            } else {
                in.skipField(tag);
            }
        }
        return fields;
    }

    private static byte[] bytes(Object value) {
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    private static String string(Object value) {
        return new String(bytes(value), StandardCharsets.UTF_8);
    }
}
