/*
 * Reads and writes VPN settings kept in two stores: the IplirPreferences shared preferences, and
 * the CaltaLioCoreImpl in the static core field, whose settings are addressed by number.
 * applyToCore must run before the core-backed accessors, since it sets that field and then pushes
 * logging, TUN address, time difference, tunnel, DNS and last-user preferences into the core. Log
 * levels are clamped to 0..11 and MTU to 1280..9000, and log sizes convert between bytes and
 * decimal nK or nM strings. The log level and size setters write the core, then call
 * changeListener, then save the preferences.
 */
package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.logging.SettingsChangeListener;
import app.vpn.state.AccessControlMode;
import app.vpn.state.ServerType;
import app.vpn.util.VpnEnumUtils;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;

public final class VpnSettings {
    public static final Logger log = LoggerFactory.getLogger(VpnSettings.class);
    public static final Logger logger = log;
    /**
     * Shared by every instance and null until applyToCore runs; accessors that dereference it
     * without a check throw NullPointerException before then, while setDisabledDnsList and
     * setLastActiveUser only skip their core step.
     */
    public static CaltaLioCoreImpl core = null;
    public final Context context;
    public final SharedPreferences prefs;
    public final AppDirectories storage;
    public final FeatureFlags config;
    /** The same preferences and feature flags under the names the start-up code reads. */
    public final SharedPreferences preferences;
    public final FeatureFlags appSettings;
    public SettingsChangeListener changeListener = null;
    public final P3.c_2 settingsChanges = new P3.c_2();

    public VpnSettings(Context context, AppDirectories storage, FeatureFlags config) {
        this.context = context;
        this.storage = storage;
        this.config = config;
        this.prefs = context.getSharedPreferences("IplirPreferences", 0);
        this.preferences = this.prefs;
        this.appSettings = config;
    }

    public static void applyToCore(VpnSettings s, CaltaLioCoreImpl core) {
        // Set first, because getLogLevel and getLogSizeBytes below read it when global log
        // settings are off.
        VpnSettings.core = core;
        int logLevel = s.getLogLevel();
        boolean logToFile = s.prefs.getBoolean("logToFile", true);
        long logSize = s.getLogSizeBytes();
        boolean logToLogcat = s.prefs.getBoolean("logToLogcat", false);
        // The core's own setting 9 is clamped to 0..11, like the main level.
        int nativeLevel = clampLogLevel(core.getIntSetting(9));
        core.configureLogging(logLevel, logToFile, logSize, logToLogcat, nativeLevel);
        String tunAddress = s.getTunAddress();
        core.setTunAddress(tunAddress);

        // Defaults to 7200 when timediff was never saved.
        long timediff = s.prefs.getLong("timediff", 7200L);
        core.setTimeDiff(timediff);

        boolean tcpTunnelEnabledPref = s.prefs.getBoolean("alwaysOnTcpTunnel", false);
        core.setAlwaysOnTcpTunnel(tcpTunnelEnabledPref);

        boolean tcpTunnelEnabled = s.prefs.getBoolean("tcpTunnel", false);
        core.setTcpTunnelEnabled(tcpTunnelEnabled);

        boolean alwaysUseServer = s.prefs.getBoolean("alwaysUseServer", false);
        core.setAlwaysUseServer(alwaysUseServer);

        boolean tunnelsVirtualVisibility = s.prefs.getBoolean("tunnelsVirtualVisibility", false);
        core.setTunnelsVirtualVisibility(tunnelsVirtualVisibility);

        // Setting 2 is the value setMssDecrease stores; here it is pushed back as the active
        // value.
        int mssDecrease = core.getIntSetting(2);
        core.setMssDecrease(mssDecrease);

        int algTraceMask = s.prefs.getInt("algTraceMask", 0);
        core.setAlgTraceMask(algTraceMask);

        boolean resolveInternetWithPrivateDns = s.prefs.getBoolean("resolveInternetWithPrivateDns", false);
        core.setResolveInternetWithPrivateDns(resolveInternetWithPrivateDns);

        boolean logDnsQueries = s.prefs.getBoolean("logDnsQueries", false);
        core.setDnsQueryLogging(logDnsQueries);

        // Reads what setLastActiveUser saves, or 0 when no user was saved.
        long lastActiveUser = s.prefs.getLong("lastActiveUser", 0L);
        core.setLastActiveUser(lastActiveUser);
    }

    /**
     * Truncates to whole units: 1500000 gives 1M, 999999 gives 999K, and anything under 1000 gives
     * 0K; a null argument throws on unboxing.
     */
    public static String formatSize(Long bytes) {
        String sizeStr;
        Long v;
        if (bytes >= 1000000L) {
            v = bytes / 1000000L;
            sizeStr = v.intValue() + "M";
        } else {
            v = bytes / 1000L;
            sizeStr = v.intValue() + "K";
        }
        log.debug("Format {} to {}", v, sizeStr);
        return sizeStr;
    }

    /**
     * M is checked first, so 5M gives 5000000 and 12K gives 12000; a string with neither letter
     * gives -1, and a non-numeric remainder throws NumberFormatException.
     */
    public static Long parseSizeToBytes(String sizeStr) {
        long bytes;
        if (sizeStr.contains("M")) {
            long value = Long.parseLong(sizeStr.replace("M", ""));
            bytes = value * 1000000L;
        } else {
            if (!sizeStr.contains("K")) {
                log.error("Un set size log, error format value");
                return -1L;
            }
            long value = Long.parseLong(sizeStr.replace("K", ""));
            bytes = value * 1000L;
        }
        log.debug("Format {} to {}", sizeStr, bytes);
        return bytes;
    }

    /** The readable form that parseSizeToBytes reads back: whole megabytes as "<n>M", else "<n>K". */
    public static String getTypeSizeLog(long bytes) {
        // 1500000 is not a whole number of megabytes, so it becomes 1500K, which reads back
        // exactly; any part below 1000 bytes is dropped.
        if (bytes >= 1000000L && bytes % 1000000L == 0) {
            return (bytes / 1000000L) + "M";
        }
        return (bytes / 1000L) + "K";
    }

    /**
     * A level below 0 becomes 0 and one above 11 becomes 11, each with a warning; for example, 15
     * gives 11.
     */
    public static int clampLogLevel(int level) {
        if (level < 0) {
            log.warn("Fix low log level value {} -> {}", level, 0);
            level = 0;
        }
        if (level > 11) {
            log.warn("Fix high log level value {} -> {}", level, 11);
            level = 11;
        }
        return level;
    }

    /**
     * Same scheme for the TUN MTU: 1000 gives 1280 and 10000 gives 9000.
     */
    public static int clampMtu(int mtu) {
        if (mtu < 1280) {
            log.warn("Fix low TUN mtu value {} -> {}", mtu, 1280);
            mtu = 1280;
        }
        if (mtu > 9000) {
            log.warn("Fix high TUN mtu value {} -> {}", mtu, 9000);
            mtu = 9000;
        }
        return mtu;
    }

    /**
     * With global log settings on, the saved logLevelSettings is returned unclamped, with default
     * 3; otherwise the core's setting 7 is returned clamped.
     */
    public final int getLogLevel() {
        if (this.prefs.getBoolean("useGlobalLogSettings", false)) {
            return this.prefs.getInt("logLevelSettings", 3);
        }
        int level = core.getIntSetting(7);
        return clampLogLevel(level);
    }

    /**
     * With global log settings on, the result is the saved logSizeSettings count times 1000000, so
     * the default 1 gives 1000000 bytes; otherwise it is the core's setting 8.
     */
    public final long getLogSizeBytes() {
        if (this.prefs.getBoolean("useGlobalLogSettings", false)) {
            int gigabytes = this.prefs.getInt("logSizeSettings", 1);
            return (long) gigabytes * 1000000L;
        } else {
            return core.getLongSetting(8);
        }
    }

    public final boolean isSqlTraceEnabled() {
        return this.prefs.getBoolean("logSqlTrace", false);
    }

    public final String getTunAddress() {
        return this.prefs.getString("tunAddress", "7.0.255.254");
    }

    /**
     * A code from core setting 3 that matches no mode, or is null, falls back to BLOCK_LIST.
     */
    public static AccessControlMode getAccessControlMode() {
        String code = core.getStringSetting(3);
        for (AccessControlMode mode : AccessControlMode.values()) {
            if (mode.code.equals(code)) {
                return mode;
            }
        }
        return AccessControlMode.BLOCK_LIST;
    }

    public final int getUserTrafficTimeoutMin() {
        return this.prefs.getInt("userTrafficTimeoutVpnShutdownThresholdMin", 0);
    }

    public final HashSet<String> getDisabledDnsList() {
        Set<String> set = this.prefs.getStringSet("disabledDnsPref", new HashSet<>());
        // Returns a copy, since the set that SharedPreferences returns must not be modified.
        HashSet<String> result = new HashSet<>(set);
        log.trace("get disabled dns list → {}", result);
        return result;
    }

    public static int getTunMtu() {
        int mtu = core.getIntSetting(1);
        return clampMtu(mtu);
    }

    public final void setDisabledDnsList(HashSet<String> disabled) {
        this.prefs.edit().putStringSet("disabledDnsPref", disabled).apply();
        log.trace("set disabled dns list to {}", disabled);

        // The preference is saved even without a core; with one, the core also receives the
        // entries as the DISABLED_SERVERS list.
        if (core != null) {
            ArrayList<String> hashes = new ArrayList<>(disabled);
            core.configureDnsProxy(ServerType.DISABLED_SERVERS, hashes);
        }
    }

    /**
     * Stores the mode's code in core setting 3, the setting getAccessControlMode reads.
     */
    public static void setAppAccessControlMode(AccessControlMode mode, boolean save) {
        String code = mode.code;
        core.setStringSetting(3, code, save);
        log.debug("AppAccessControlMode: {}", mode);
    }

    /**
     * Stores the value as core setting 2 and applies it as the active value, the same pair
     * applyToCore reads and pushes.
     */
    public static void setMssDecrease(int mtu, boolean save) {
        core.setIntSetting(2, mtu, save);
        log.debug("MSS decrease: {}", mtu);
        if (core != null) {
            core.setMssDecrease(mtu);
        }
    }

    public final void setLastActiveUser(long userId) {
        this.prefs.edit().putLong("lastActiveUser", userId).apply();
        log.debug("lastActiveUser: {}", userId);
        if (core != null) {
            core.setLastActiveUser(userId);
        }
    }

    public final void setLogLevel(int level, boolean save) {
        // Clamped first, so the core and logLevelSettings hold the same level.
        level = clampLogLevel(level);
        core.setIntSetting(7, level, save);
        log.debug("Log Level: {}, override: {}", level, save);

        // The listener runs before logLevelSettings is saved, so during the call that preference
        // still holds the previous level.
        if (this.changeListener != null) {
            this.changeListener.onChanged();
        }

        this.prefs.edit().putInt("logLevelSettings", level).apply();
    }

    public final void setLogSize(long size, boolean save) {
        core.setLongSetting(8, size, save);
        if (this.changeListener != null) {
            this.changeListener.onChanged();
        }

        // Truncated to whole millions: 2500000 saves 2, which getLogSizeBytes turns back into
        // 2000000.
        int sizeMb = (int) (size / 1000L / 1000L);
        this.prefs.edit().putInt("logSizeSettings", sizeMb).apply();
    }

    public static void setNsdEnabled(boolean enabled, boolean save) {
        core.setBoolSetting(10, enabled, save);
        log.debug("Nsd : {}", enabled);
    }

    public static boolean isNsdEnabled() {
        return core.getBoolSetting(10);
    }

    public static void setAppAccessBlockList(String[] apps, boolean override) {
        // Sorts the caller's array in place before core setting 5 stores it; the allow list below
        // uses setting 4 the same way.
        Arrays.sort(apps);
        core.setStringsSetting(5, apps, override);
        log.debug("AppAccessBlockList: {}, override = {}", apps, override);
    }

    public static void setAppAccessAllowList(String[] apps, boolean override) {
        Arrays.sort(apps);
        core.setStringsSetting(4, apps, override);
        log.debug("AppAccessAllowList: {}, override = {}", apps, override);
    }

    /** The node id preference was written: the change is announced on settingsChanges (by its key). */
    public final void onNodeIdChanged() {
        settingsChanges.accept("nodeId");
    }

    public final void setNetworkNumber(int networkNumber) {
        String str = "Set network number " + networkNumber;
        log.info(str);
        this.prefs.edit().putInt("networkNumber", networkNumber).apply();
    }

    public final boolean refreshTunAddress() {
        String workDir = this.storage.getDataDir().getAbsolutePath();
        long nativeIp = core.getNativeIp();
        // A native IP of 0 maps to the default address; otherwise, for example, 167772161 gives
        // 10.0.0.1.
        String nativeAddress = (nativeIp != 0L) ? IpAddressUtils.toIpString(nativeIp) : "7.0.255.254";
        String oldTunAddress = getTunAddress();
        // Only a changed address is saved and pushed to the core; the IPv6 address is only logged,
        // and the result tells the caller whether anything changed.
        boolean changed = !nativeAddress.equals(oldTunAddress);
        if (changed) {
            log.info("Native IP address changed {} -> {} ({})", oldTunAddress, nativeAddress, workDir);
            VpnEnumUtils.putStringPref(this.prefs, "tunAddress", nativeAddress);
            log.debug("TUN address: {}", nativeAddress);
            core.setTunAddress(nativeAddress);
            String nativeIpV6 = core.getNativeIpV6();
            log.info("Native IP6 address changed to {}", nativeIpV6);
        }
        return changed;
    }
}
