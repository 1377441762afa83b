package app.vpn;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;

import app.defaults.DefaultDataSource;
import ru.meldator.vipnetandroidclient.provider.ProviderContract;

/**
 * Class contains directories paths.
 */
public final class AppDirectories {

    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public final AssetManager assets;
    /** The application context: the export database's observers are told through it. */
    public final Context appContext;
    public VpnDataSource provider;
    public final File nodeInfoFile;
    public final String baseDir;
    public final String logDir;
    /** How a scheduled application upgrade applies the settings of the installed keys. */
    public final UpgradeSettings upgradeSettings = new UpgradeSettings();
    /** The app's data root (the parent of its files directory), without a trailing slash. */
    public final String dataDir;
    /** logDir under the name the report code reads. */
    public final String logsPath;
    /** nodeInfoFile under the name the report code reads. */
    public final File nodeInfoDumpFile;

    public static final String ENV_PRG_FILE_NAME = "env.prg.crg";
    public static final String CLIENT_PRG_FILE_NAME = "clientprg.crg";

    public static final String[] APP_DIR_NAMES = new String[]{
            "alg.log", "app", "checks", "crash", "dns", "iplir", "vpn", "mftp", "tpv4",
            "transport", "unmerge", "admin", "upgrade", "vipnetadm", "vupgrade", "udb", "rem",
            "ping_analysis", "nvsjournal", "vpncore", "integrity", "mdns", "addrbook", "firewall",
            "mf_auth", "packetdb"};

    /**
     * The base is the parent of the app's files directory, with a trailing slash. Every path below
     * is built from it by plain string concatenation.
     */
    public AppDirectories(Context context) {
        File parent = context.getFilesDir().getParentFile();
        baseDir = parent.getAbsolutePath() + "/";

        logDir = baseDir + "var/log/";

        assets = context.getAssets();
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The provider starts as DefaultDataSource(7) but is public and non-final. Root and data
        // paths follow whatever provider is set later.
        provider = new DefaultDataSource(7);
        // getCommonDir creates the common log directory, so constructing this class makes it on
        // disk.
        nodeInfoFile = new File(getCommonDir(), "nodeinfo.txt");
        dataDir = parent.getAbsolutePath();
        logsPath = logDir;
        nodeInfoDumpFile = nodeInfoFile;
    }

    /**
     * Creates the directory if missing and ignores the result of mkdirs. The same path string is
     * returned either way. logDir already ends in '/', so the string holds a double slash, which
     * java.io.File collapses.
     */
    public String getCommonDir() {
        File commonDir = new File(logDir + "/common/");
        if (!commonDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            commonDir.mkdirs();
        }

        return logDir + "/common/";
    }

    public String getCrashesDir() {
        return getFilesPath() + "crashes/";
    }

    public File getCustomUserImportFile() { return new File(getEtcDir(), "custom_user_import.yaml"); }
    public File getCustomUserFile() { return new File(getEtcDir(), "custom_user.yaml"); }
    /**
     * Data and root dirs are read from the provider on every call, so they follow provider
     * changes.
     */
    public File getDataDir() { return new File(provider.getDataPath()); }
    public File getEtcDir() {
        return new File(getRootDir(), "etc");
    }
    public String getEtcPath() { return baseDir + "etc/"; }
    public String getFilesPath() { return baseDir + "files/"; }
    public String getTempDstPath() {
        return getFilesPath() + "temp.dst";
    }
    public String getUserDir() {
        // Concatenates the File's path text with a string.
        return getDataDir() + "/user/";
    }
    /**
     * Full path to software updates dir
     */
    public File getSoftUpdatesDir() {
        // Resolves to <root>/mftp/ccc/files/softupdates.
        return new File(new File(new File(getRootDir(), "mftp"), "ccc"), "files/softupdates");
    }

    public File getRootDir() { return new File(provider.getRootPath()); }

    /**
     * A directory under logDir named after the last segment of the root dir. For a root of
     * /a/b/vpn it is logDir + "vpn".
     */
    public File getLogRootDir() {
        return new File(logDir, getRootDir().getName());
    }

    public String getTmpPath() { return baseDir + "tmp/"; }
    public File getUserInfoFile() { return new File(getEtcDir(), "user_info.json"); }
    public File getVpnConfigFile() {
        return new File(getEtcDir(), "user.vpnconfig");
    }
    public String getVarLibPath() { return baseDir + "var/lib/caltalio"; }

    /**
     * Returns false when the provider has no key system. It also returns false when the version is
     * not 5 and meldator.re is absent from the data dir.
     */
    public boolean isKeySystemReady() {
        if (!provider.hasKeySystem()) {
            return false;
        }

        var loggingTag = "VPN_caltalio_app_w";
        Log.i(loggingTag, "key system version = " + provider.getKeySystemVersion());
        if (provider.getKeySystemVersion() != 5) {
            var meldatorReFile = new File(getDataDir(), "meldator.re");
            if (!meldatorReFile.exists()) {
                Log.v(loggingTag, meldatorReFile.getAbsolutePath() + " does not exist");
                return false;
            }
        }

        int ipliradrStatus = 1;

        File ipliradrFile = new File(getDataDir(), "ipliradr.do$");
        if (!ipliradrFile.exists()) {
            ipliradrStatus = 0;

            // A missing ipliradr.do$ is not reported when ipliradr.doc is present
            if (!ipliradrFile.equals(new File(getDataDir(), "ipliradr.do$")) ||
                    !new File(getDataDir(), "ipliradr.doc").exists()) {
                Log.e(loggingTag, ipliradrFile.getAbsolutePath() + " does not exist!");
            }
        }

        ipliradrFile = new File(getDataDir(), "ipliradr.do$");
        if ((ipliradrStatus & 0x80000000) == 0) {
            return true;
        }

        ipliradrFile = new File(getDataDir(), "ipliradr.do$");
        Log.e(loggingTag, Integer.toString(1 - ipliradrStatus) + "does not exist!");
        return false;
    }

    /**
     * The core has (re)written the client's own tables of the export database (database and
     * client info, algorithms, crypto, users) before iplircfg starts: their readers load them anew.
     */
    public void updateCoreDb() {
        notifyChanged(ProviderContract.DB_INFO_URI, ProviderContract.CLIENT_INFO_URI,
                ProviderContract.ALG_SETTINGS_URI, ProviderContract.CRYPTO_URI, ProviderContract.USERS_URI);
    }

    /** The same for the tables of the network's nodes (info, tasks, tunnels, user nodes). */
    public void updateNodeDb() {
        notifyChanged(ProviderContract.NODE_INFO_URI, ProviderContract.NODE_TASK_URI,
                ProviderContract.NODE_TUNNELS_URI, ProviderContract.USER_RELATED_NODES_URI);
    }

    private void notifyChanged(android.net.Uri... uris) {
        for (android.net.Uri uri : uris) {
            appContext.getContentResolver().notifyChange(uri, null);
        }
    }

    /** The settings side of a scheduled application upgrade. */
    public final class UpgradeSettings {
        /**
         * Silent (no user step) unless the installed key system is of an older version and is
         * to be upgraded along with the app.
         */
        public boolean isSilent() {
            return !provider.isUpgradeAvailable();
        }
    }

    /** Whether key files (DST) are installed: the key system is ready. */
    public boolean hasDst() {
        return isKeySystemReady();
    }

    /**
     * A failed delete is only logged; the caller is not told.
     */
    public void deleteCustomUserImport() {
        if (getCustomUserImportFile().exists()) {
            boolean deleted = getCustomUserImportFile().delete();
            if (!deleted) {
                Log.e("VPN_caltalio_app_w", "Cannot delete file " + getCustomUserImportFile());
            }
        }
    }

    /**
     * Deletes the config database and both backups, logging any that fail. Then renames a legacy
     * ipliradr.do$ to ipliradr.doc.
     */
    public void deleteIplirConfigs() {
        File[] iplirConfigs = {
                new File(getUserDir() + "iplirconfig.db"),
                new File(getUserDir() + "iplirconfig.backup.db"),
                new File(getUserDir() + "iplirconfig.backup.crg")
        };

        for (File config : iplirConfigs) {
            if (config.exists()) {
                if (!config.delete()) {
                    Log.e("VPN_caltalio_app_w", "Failed to delete file " + config.getAbsoluteFile());
                }
            }
        }

        renameLegacyIpliradr();
    }

    /**
     * No existence check, so a missing file is also logged as a failed delete.
     */
    public void deleteUserInfo() {
        if (!this.getUserInfoFile().delete()) {
            Log.e("VPN_caltalio_app_w", "Failed to delete " + this.getUserInfoFile());
        }
        if (!new File(getEtcDir(), "user_info.json.crg").delete()) {
            Log.e("VPN_caltalio_app_w", "Failed to delete " + new File(getEtcDir(), "user_info.json.crg"));
        }
    }

    /**
     * Deletes the user.vpnconfig file from etc directory.
     * Logs an error message if the file cannot be deleted.
     */
    public void deleteVpnConfig() {
        if (getVpnConfigFile().exists()) {
            boolean deleted = getVpnConfigFile().delete();
            if (!deleted) {
                Log.e("VPN_caltalio_app_w", "Failed to delete file " + getVpnConfigFile());
            }
        }
    }

    /**
     * The rename result is only logged. If renameTo returns false, the .do$ file stays in place.
     */
    public void renameLegacyIpliradr() {
        String loggingTag = "VPN_caltalio_app_w";
        File ipliradrFile = new File(getDataDir(), "ipliradr.do$");

        if (ipliradrFile.exists()) {
            boolean renamed = new File(getDataDir(), "ipliradr.do$")
                    .renameTo(new File(getDataDir(), "ipliradr.doc"));
            Log.d(loggingTag, "Rename ipliraddr.do$ to doc: " + renamed);
        }
    }

    // The folders and files of the diagnostic report and the debug screen.

    /** The user folder of the key files (iplirconfig.db, iplir.conf), with a trailing slash. */
    public String configPath() { return getUserDir(); }
    public String getConfigDirPath() { return getUserDir(); }
    /** The folder of the node's key files (ipliradr, node.info, custom.yaml). */
    public File nodeDir() { return getDataDir(); }
    /** The profile root that holds the mftp folder. */
    public File mftpRoot() { return getRootDir(); }
    /** The profile root (refbook, profile logs). */
    public File profileDir() { return getRootDir(); }
    public String etcPath() { return getEtcPath(); }
    public String commonPath() { return getCommonDir(); }
    public File stateFile() { return new File(getEtcDir(), ENV_PRG_FILE_NAME); }
    public File statusFile() { return new File(getEtcDir(), CLIENT_PRG_FILE_NAME); }
    public File databaseFile() { return new File(getUserDir() + "iplirconfig.backup.db"); }
    public File cacheFile() { return new File(getUserDir() + "iplirconfig.backup.crg"); }
    /** The key-file (DST) folder. */
    public File getDstPath() { return getDataDir(); }
    /** Whether key files are installed. */
    public boolean hasKeys() { return hasDst(); }
    /** The tunnel configuration (user.vpnconfig) the debug menu shows. */
    public File getTunnelFile() { return getVpnConfigFile(); }
    /** The user information (user_info.json) the debug menu shows. */
    public File getUserFile() { return getUserInfoFile(); }
    /** The user's custom settings (custom_user.yaml) the debug menu shows. */
    public File getEditCustomFile() { return getCustomUserFile(); }
    /** The imported custom settings (custom_user_import.yaml) the debug menu shows. */
    public File getImportFile() { return getCustomUserImportFile(); }
}
