/*
 * Handles checked-change events for three debug switches, chosen by action: 0 for the crash
 * handler, 1 for use of global log settings, and any other value for log level boost. Each branch
 * ignores the checked argument, reads the stored flag, writes its inverse and logs the change
 * through the fragment's logger3. It then sets the switch from the stored value again, so the UI
 * follows the preference. All state lives in the DebugSettingsFragment passed in, whose R must
 * already have set featuresPrefs, iplirPrefs and loggingConfig.
 */
package app.debug;

import android.widget.CompoundButton;
import android.widget.Switch;

import app.logging.SettingsChangeListener;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;
import app.vpn.util.VpnEnumUtils;
import ui.binding.ProfileLayoutBinding;

public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final DebugSettingsFragment debugSettingsFragment;

    public DebugToggleListener(DebugSettingsFragment fragment, int action) {
        this.action = action;
        this.debugSettingsFragment = fragment;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch(this.action) {
            case 0: {
                DebugSettingsFragment fragment = this.debugSettingsFragment;
                R4.i.f(fragment, "this$0");
                FeatureFlags flags = fragment.featuresPrefs;
                if(flags == null) {
                    R4.i.l("featuresPrefs");
                    throw null;
                }
                // The default of true matches the one R used to check the switch. Example: with
                // the key absent, enabled is true, newValue is false, "off" is logged and the
                // switch ends unchecked.
                boolean enabled = flags.prefs.getBoolean("crashHandlerEnabledPref", true);
                boolean newValue = !enabled;
                String state = !enabled ? "on" : "off";
                fragment.logger3.debug("USER: set use crash handler to {}", state);
                FeatureFlags flagsToSave = fragment.featuresPrefs;
                if(flagsToSave == null) {
                    R4.i.l("featuresPrefs");
                    throw null;
                }
                VpnEnumUtils.putBooleanPref(flagsToSave.prefs, "crashHandlerEnabledPref", newValue);
                ProfileLayoutBinding binding = fragment.binding;
                if(binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                // Reading the stored value back keeps the switch in step with the preference;
                // CompoundButton calls this listener again only if the checked state actually
                // changes.
                FeatureFlags flagsToRead = fragment.featuresPrefs;
                if(flagsToRead == null) {
                    R4.i.l("featuresPrefs");
                    throw null;
                }
                ((Switch)binding.crashHandlerSwitch).setChecked(flagsToRead.prefs.getBoolean("crashHandlerEnabledPref", true));
                return;
            }
            case 1: {
                DebugSettingsFragment fragment = this.debugSettingsFragment;
                R4.i.f(fragment, "this$0");
                boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("useGlobalLogSettings", false);
                boolean newValue = !enabled;
                String state = !enabled ? "on" : "off";
                fragment.logger3.debug("USER: set use global log settings to {}", state);
                VpnSettings settings = fragment.getIplirPrefs();
                // This branch also logs through VpnSettings.log before the new value is stored.
                VpnSettings.log.info("UseGlobalLogSettingsPref: {}", ((Object)newValue));
                VpnEnumUtils.putBooleanPref(settings.prefs, "useGlobalLogSettings", newValue);
                ProfileLayoutBinding binding = fragment.binding;
                if(binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                ((Switch)binding.useGlobalLogSwitch).setChecked(fragment.getIplirPrefs().prefs.getBoolean("useGlobalLogSettings", false));
                return;
            }
            default: {
                DebugSettingsFragment fragment = this.debugSettingsFragment;
                R4.i.f(fragment, "this$0");
                boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("logLevelBoost", false);
                boolean newValue = !enabled;
                String state = !enabled ? "on" : "off";
                fragment.logger3.debug("USER: set log level boost to {}", state);
                SettingsChangeListener loggingConfig = fragment.loggingConfig;
                if(loggingConfig == null) {
                    R4.i.l("loggingConfig");
                    throw null;
                }
                // The flag is written through loggingConfig's own settings, and reload then
                // applies it; the switch is read back from iplirPrefs under the same key.
                loggingConfig.settings.prefs.edit().putBoolean("logLevelBoost", newValue).apply();
                loggingConfig.reload();
                ProfileLayoutBinding binding = fragment.binding;
                if(binding == null) {
                    R4.i.l("binding");
                    throw null;
                }
                ((Switch)binding.logLevelBoostSwitch).setChecked(fragment.getIplirPrefs().prefs.getBoolean("logLevelBoost", false));
                return;
            }
        }
    }
}
