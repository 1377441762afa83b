/*
 * Declares the calls the app makes into the VPN core. These cover tunnel network and DNS data, the
 * iplircfg, iplir and transport lifecycles, connection and integrity checks, typed settings
 * addressed by int keys, and credentials and blob encryption. They also cover the export database,
 * traffic counters and diagnostics. Results come back as plain values, arrays or core types, and
 * no method declares a checked exception.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ru.meldator.vipnetandroid.core.CoreBuildDetails;
import ru.meldator.vipnetandroid.core.NodeInfo;
import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroid.core.TrafficStats;
import ru.meldator.vipnetandroid.core.UserTrafficRestrictions;

import app.vpn.state.ServerType;
import caltalio.service.FilePathResolver;
import caltalio.service.ProfileClient;
import caltalio.service.VpnCoreClient;

public interface VpnCore {
    void setNetworkInfo(String[] params);

    void crashRuntime();
    /**
     * getNativeIp returns a long while getNativeIpV6 returns a String, so the two addresses need
     * different handling.
     */
    long getNativeIp();

    String getNativeIpV6();

    int getNativePort();

    long getRecentRoutesChecksum();

    long[] getRoutes();
    String[] getPrivateDns();
    String[] getPrivateDomains();
    boolean isProtectedDomain(String domain);
    void configureDnsProxy(ServerType serverType, List<String> servers);
    void sendNetworkChangeEvent(String networkChangeID);

    void dumpNodeInfo();
    NodeInfo getNodeInfo(long keyId);

    boolean isInternet();

    boolean isIplircfgRunning();

    int execConfig();

    void iplirPause();

    void iplirResume();

    boolean isIplirRunning();

    void iplircfgQuitUnexpectedly();

    boolean isUserTrafficRestricted();

    void resetIplircfgLoopTimeout();

    void iplircfgSetSuspended(boolean suspended);

    int runTransport();
    Date getLastReceivedMessageTime(long keyId);
    void clearLastReceivedMessageTime();

    void refreshRestrictions();
    void forceTransportConnection();
    void iplircfgStop(boolean waitForExit);

    /**
     * Takes the same server list and parameter map as iplirStart, but returns an int where
     * iplirStart returns a long.
     */
    int iplircfgStart(ArrayList<String> serverAddresses, Map<String, Object> paramMap);

    boolean stopTransport();

    String getLastUpdateId();

    Date getLastUpdateTime();

    long getInPacketsCounter();

    long getInTrafficCounter();

    long getOutTrafficCounter();

    void setTunAddress(String address);
    void setBuildDetails(String buildBase, String buildService, String buildHotfixes);
    /**
     * Two overloads; the long one takes a value of the same width as ConnectionCheckResult.flag.
     */
    boolean checkConnectionResult();
    boolean checkConnectionResult(long flag);
    void setSocketProtector(SocketProtector protector);
    void startCheckConnection();
    /**
     * The second overload adds a long connection id.
     */
    void startCheckConnection(long connectionId);
    void setMssDecrease(int delta);
    boolean updateEnv();
    boolean undoImportedCustomUserYaml();
    boolean isEnvIntegrityOk();

    boolean isIntegrityOk();

    boolean isCustomUserYamlCorrect(String content);

    void setLicenseRestriction(boolean enabled);
    void setEnvironmentRestriction(boolean enabled);
    void setMfAuthRestriction(boolean enabled);
    VpnCoreClient getKsm();
    ProfileClient getProfiles();

    /**
     * The target's code field ranges from 0 to 3 (CODE, ADDRESSBOOK, LICENSE, ENVIRONMENT).
     */
    boolean checkIntegrity(IntegrityTarget target);
    void setAlgTraceMask(int mask);
    void configureLogging(int level, boolean persist, long maxSizeBytes, boolean archive, int maxFiles);

    /**
     * The coordinator is chosen by a String id but read back by getActiveCoordinatorId as a long.
     */
    boolean setActiveCoordinator(String coordinatorId);

    long getActiveCoordinatorId();
    /**
     * Both arrays are supplied by the caller; Java passes arrays by reference, so the callee can
     * fill them.
     */
    boolean getTrafficChartData(long[] inData, long[] outData);
    /**
     * Settings are addressed by int key, with one getter and setter per value type, and every
     * setter takes an extra trailing boolean. CoreAllowedApps reads key 4 through
     * getStringsSetting and getSettingOverride on VpnSettings.core.
     */
    boolean getBoolSetting(int key);
    void setBoolSetting(int key, boolean value, boolean flag);

    void setStringsSetting(int key, String[] values, boolean flag);
    void setStringSetting(int key, String value, boolean flag);
    String[] getStringsSetting(int key);
    long getLongSetting(int key);
    void setLongSetting(int key, long value, boolean flag);
    int getIntSetting(int key);
    void setIntSetting(int key, int value, boolean flag);
    String getStringSetting(int key);
    boolean getSettingOverride(int key);
    void resetTrafficStats();

    void updateCredentials(byte[] credentials);

    void adjustCredentials();

    boolean haveCachedCredentials();

    boolean haveStoredCredentials();

    byte[] prepareCredentials(byte[] credentials);
    void setDriverMTU(int mtu);
    /**
     * encryptBlob and decryptBlob share one parameter list, and the int[] lets the callee hand
     * extra ints back through the array.
     */
    byte[] encryptBlob(long keyIndex, long channelKey, byte[] data, int[] outFlags);
    byte[] decryptBlob(long keyIndex, long channelKey, byte[] data, int[] outFlags);
    boolean isCgsMode();

    void setCgsMode(boolean enabled);

    void setAlwaysOnTcpTunnel(boolean enabled);

    void setTcpTunnelEnabled(boolean enabled);
    boolean isTcpTunnelActive();

    void setResolveInternetWithPrivateDns(boolean enabled);
    void setAlwaysUseServer(boolean enabled);
    boolean applyUserFwRules(String rules);
    boolean isUserFwRules();
    void setDnsQueryLogging(boolean enabled);
    void setLastActiveUser(long userId);
    long getUserTrafficTimeoutSec();
    UserTrafficRestrictions getUserTrafficRestrictions();
    void setTunnelsVirtualVisibility(boolean visible);
    /**
     * Export database upkeep: the schema version plus per-id queries and per-step schema update
     * queries, each as a String array.
     */
    void repairExportDb();
    void clearExportDb();
    int getExportDbSchemaVersion();
    String[] getExportDbSqlQuery(int queryId);
    String[] getExportDbSchemaUpdateQuery(int fromVersion, int toVersion);
    String exportPacketDbToString();
    String exportPacketDbToZip(String exportType);
    void notifyUserVpnConfigChanged();
    boolean isUserVpnConfigCorrect(String config);
    TrafficStats getTrafficStats();
    void updateUserInfoJson();

    void logAudit(String message);

    boolean importCustomUserYaml();
    String getTrafficStatistics();
    int regsysIoctl(int id, byte[] data);
    boolean checkAp(byte[] input);

    /** Changes the password of the installed keys to the given one (UTF-8 bytes); true on success. */
    boolean changePassword(byte[] password);
    /**
     * maskData returns a String array of the type unmaskData takes, so the output of one can be
     * fed to the other.
     */
    String[] maskData(String data);
    String unmaskData(String[] data);

    boolean isPreferVpnconfigOverPm();
    void setPreferVpnconfigOverPm(boolean prefer);
    int getPrivilegeLevel(String privilegeName);
    boolean isCipherSuiteSupported(long cipherSuite);
    long getNodeCipherSuite(long keyId);
    /**
     * Takes a key name, unlike the no-argument VpnDataSource.getKeySystemVersion, where a non-zero
     * value below 5 marks an upgrade.
     */
    int getKeySystemVersion(String keyName);
    boolean performLegacyDataLayoutMigration();
    void importTransportUpdateFile(String updateFilePath);
    boolean isActiveCoordinatorManualMode();
    void setActiveCoordinatorManualMode(boolean manualMode);

    CoreBuildDetails getBuildDetails();

    FilePathResolver getDynPath();

    /**
     * The time difference is read and set as a long.
     */
    long getCoordinatorTimeDiff();

    void setTimeDiff(long timeDiff);
    String runIplirDiag(String... args);

    long iplirStart(ArrayList<String> serverAddresses, Map<String, Object> paramMap);
    void iplirExit();
    void iplirReinit();
    String benchmarkCryptoService(int serviceType);

    ProfileHint getCurrentProfileHint();

    /**
     * A generic call in which request and response are raw bytes, routed by numeric service and
     * method ids.
     */
    byte[] vpnCorePbCall(int serviceId, int methodId, byte[] request);
}
