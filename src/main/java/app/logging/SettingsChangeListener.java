package app.logging;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;

/**
 * Logging configuration. Whenever a log setting changes (level, size, log to file / logcat, level
 * boost, global log settings), the debug mode is switched or the time zone changes, it re-reads the
 * log settings from the VPN settings preferences and hands them to the core's configureLogging,
 * the same way VpnSettings.applyToCore does at start.
 */
public final class SettingsChangeListener {
    public static final Logger log = LoggerFactory.getLogger(SettingsChangeListener.class);

    public final AppDirectories directories;
    public final VpnCore core;
    public final VpnSettings settings;

    /** The feature flags are passed by the DI factory; the log configuration does not read them. */
    public SettingsChangeListener(AppDirectories directories, VpnCore core, VpnSettings settings, FeatureFlags features) {
        this.directories = directories;
        this.core = core;
        this.settings = settings;
        // VpnSettings notifies its listener when the log level or size is set.
        settings.changeListener = this;
    }

    /** Re-reads the log settings and applies them to the core. */
    public final void reload() {
        int level = this.settings.getLogLevel();
        // The level boost raises the level to the highest one the core accepts.
        if (this.settings.prefs.getBoolean("logLevelBoost", false)) {
            level = 11;
        }
        boolean logToFile = this.settings.prefs.getBoolean("logToFile", true);
        long logSize = this.settings.getLogSizeBytes();
        boolean logToLogcat = this.settings.prefs.getBoolean("logToLogcat", false);
        int nativeLevel = VpnSettings.clampLogLevel(this.core.getIntSetting(9));
        if (logToFile) {
            // The core writes its files under the log directory.
            new File(this.directories.logDir).mkdirs();
        }
        log.debug("Configure logging: level {}, to file {}, size {}, to logcat {}", level, logToFile, logSize, logToLogcat);
        this.core.configureLogging(level, logToFile, logSize, logToLogcat, nativeLevel);
    }

    /** A log setting was written to the preferences. */
    public final void onSettingsChanged() {
        reload();
    }

    /** VpnSettings changed the log level or the log size. */
    public final void onChanged() {
        reload();
    }

    /** The time zone changed: the log files are reopened with the new local time. */
    public final void reconfigure() {
        reload();
    }

    /** The debug mode was switched. */
    public final void commit() {
        reload();
    }
}
