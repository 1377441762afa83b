package app.debug;

/**
 * Marks the activity that hosts the debug fragments; DebugFragment and SettingsFragment refuse to
 * attach to any other host.
 */
public interface SettingsHost {
}
