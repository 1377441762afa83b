/*
 * Flips one boolean debug setting per switch, with settingId picking which of eleven cases runs.
 * Each case ignores isChecked, reads the current value from its store, writes the negation and
 * logs it as on or off, and where a live core exists it passes the new value on. All cases except
 * 8 then read the store again and set the matching switch from it, so the switch shows what was
 * stored; case 8 calls updateDeadlockDetector instead. The SettingsFragment's binding, and for
 * case 0 its core, must be set before a change arrives.
 */
package app.debug;

import android.widget.CompoundButton;

import app.vpn.util.VpnEnumUtils;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import ui.binding.FragmentSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int settingId;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Values 0 to 9 have their own cases; any other value, such as 10, toggles the restricted
        // UI setting.
        switch (this.settingId) {
        case 0: {
            SettingsFragment fragment = this.fragment;
            VpnCore core = fragment.core;
            if (core == null) {
                Intrinsics.throwUninitializedPropertyAccessException("core");
                throw null;
            }

            // Case 0 keeps its value in the core rather than in preferences, and the core is
            // checked for initialisation on each of its three reads.
            boolean enabled = core.isPreferVpnconfigOverPm();
            boolean newValue = !enabled;
            // The logged word describes the new value: a stored true gives newValue false and logs
            // off.
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set preferVpnconfigOverPm to {}", pref);
            VpnCore coreToUpdate = fragment.core;
            if (coreToUpdate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("core");
                throw null;
            }

            coreToUpdate.setPreferVpnconfigOverPm(newValue);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            VpnCore coreToRead = fragment.core;
            if (coreToRead == null) {
                Intrinsics.throwUninitializedPropertyAccessException("core");
                throw null;
            }

            boolean current = coreToRead.isPreferVpnconfigOverPm();
            // The switch is set from a fresh read of the core, so it shows whatever the core
            // reports after the write.
            binding.preferVpnconfigSwitch.setChecked(current);
            return;
        }
        case 1: {
            SettingsFragment fragment = this.fragment;
            // Stored in the Iplir preferences with default false, so with the key unset the first
            // toggle stores true.
            boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("alwaysUseServer", false);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set always use server to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getIplirPrefs().prefs, "alwaysUseServer", newValue);
            // VpnSettings.core is a static field that may be null; without a core only the
            // preference changes.
            VpnCore core = VpnSettings.core;
            if (core != null) {
                core.setAlwaysUseServer(newValue);
            }

            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getIplirPrefs().prefs.getBoolean("alwaysUseServer", false);
            // CompoundButton.setChecked notifies listeners only on a change of state, so when the
            // switch matched the store before the tap, the value set here equals its new state and
            // no further callback runs.
            binding.alwaysUseServerSwitch.setChecked(current);
            return;
        }
        case 2: {
            SettingsFragment fragment = this.fragment;
            // Follows case 1 for alwaysOnTcpTunnel, default false, which reaches
            // setAlwaysOnTcpTunnel when a core exists.
            boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("alwaysOnTcpTunnel", false);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set always tcp-tunnel to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getIplirPrefs().prefs, "alwaysOnTcpTunnel", newValue);
            VpnCore core = VpnSettings.core;
            if (core != null) {
                core.setAlwaysOnTcpTunnel(newValue);
            }

            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getIplirPrefs().prefs.getBoolean("alwaysOnTcpTunnel", false);
            binding.alwaysOnTcpTunnelSwitch.setChecked(current);
            return;
        }
        case 3: {
            SettingsFragment fragment = this.fragment;
            // dnsResolveShortNames defaults to true, so with the key unset the first toggle stores
            // false and the switch ends unchecked; no core call is made for this setting.
            boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("dnsResolveShortNames", true);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set resolve short names to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getIplirPrefs().prefs, "dnsResolveShortNames", newValue);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getIplirPrefs().prefs.getBoolean("dnsResolveShortNames", true);
            binding.resolveShortNamesSwitch.setChecked(current);
            return;
        }
        case 4: {
            SettingsFragment fragment = this.fragment;
            // resolveInternetWithPrivateDns defaults to false and, like cases 1 and 2, is passed
            // to a live core.
            boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("resolveInternetWithPrivateDns", false);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set resolve internet with private dns to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getIplirPrefs().prefs, "resolveInternetWithPrivateDns", newValue);
            VpnCore core = VpnSettings.core;
            if (core != null) {
                core.setResolveInternetWithPrivateDns(newValue);
            }

            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getIplirPrefs().prefs.getBoolean("resolveInternetWithPrivateDns", false);
            binding.resolveInternetWithPrivateDnsSwitch.setChecked(current);
            return;
        }
        case 5: {
            SettingsFragment fragment = this.fragment;
            // Cases 5 and 6 use the features preferences, both with default true and no core call.
            boolean enabled = fragment.getFeaturesPrefs().prefs.getBoolean("startVpnOnPushPref", true);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set start vpn on push to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getFeaturesPrefs().prefs, "startVpnOnPushPref", newValue);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getFeaturesPrefs().prefs.getBoolean("startVpnOnPushPref", true);
            binding.startVpnOnPushSwitch.setChecked(current);
            return;
        }
        case 6: {
            SettingsFragment fragment = this.fragment;
            boolean enabled = fragment.getFeaturesPrefs().prefs.getBoolean("startVpnViaSdkPref", true);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set start vpn via sdk to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getFeaturesPrefs().prefs, "startVpnViaSdkPref", newValue);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getFeaturesPrefs().prefs.getBoolean("startVpnViaSdkPref", true);
            binding.startVpnViaSdkSwitch.setChecked(current);
            return;
        }
        case 7: {
            SettingsFragment fragment = this.fragment;
            boolean enabled = fragment.getIplirPrefs().prefs.getBoolean("exposeRealIp", false);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set enable real ip to {}", pref);
            // exposeRealIp is written straight through edit().apply() instead of putBooleanPref,
            // and the whole settings object is then applied to the static core rather than through
            // a single setter.
            VpnSettings settings = fragment.getIplirPrefs();
            settings.prefs.edit().putBoolean("exposeRealIp", newValue).apply();
            Boolean boxedValue = newValue;
            VpnSettings.log.debug("Set expose real IP to {}", boxedValue);
            if (VpnSettings.core != null) {
                VpnSettings.applyToCore(settings, VpnSettings.core);
            }

            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getIplirPrefs().prefs.getBoolean("exposeRealIp", false);
            binding.exposeRealIpSwitch.setChecked(current);
            return;
        }
        case 8: {
            SettingsFragment fragment = this.fragment;
            // deadlockDetectorPref defaults to true; no switch is updated here, and
            // updateDeadlockDetector runs only after the write.
            boolean enabled = fragment.getFeaturesPrefs().prefs.getBoolean("deadlockDetectorPref", true);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set deadlock detector to {}", pref);
            fragment.getFeaturesPrefs().prefs.edit().putBoolean("deadlockDetectorPref", newValue).apply();
            fragment.updateDeadlockDetector();
            return;
        }
        case 9: {
            SettingsFragment fragment = this.fragment;
            boolean enabled = fragment.getFeaturesPrefs().prefs.getBoolean("nvsEnabledPref", true);
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set Monitoring enabled to {}", pref);
            fragment.getFeaturesPrefs().prefs.edit().putBoolean("nvsEnabledPref", newValue).apply();
            // nvsEnabledPref is read back before the binding check; as in the other cases, the
            // preference is already written if the binding turns out to be unset.
            boolean current = fragment.getFeaturesPrefs().prefs.getBoolean("nvsEnabledPref", true);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.monitoringSwitch.setChecked(current);
            return;
        }
        default: {
            SettingsFragment fragment = this.fragment;
            // Reads through isUiRestricted but writes the key uiRestrictedPref directly, and the
            // switch is set from a second isUiRestricted call.
            boolean enabled = fragment.getFeaturesPrefs().isUiRestricted();
            boolean newValue = !enabled;
            String pref = !enabled ? "on" : "off";
            fragment.logger.debug("USER: set restricted ui to {}", pref);
            VpnEnumUtils.putBooleanPref(fragment.getFeaturesPrefs().prefs, "uiRestrictedPref", newValue);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            boolean current = fragment.getFeaturesPrefs().isUiRestricted();
            binding.restrictedUiSwitch.setChecked(current);
            return;
        }
        }
    }

    /**
     * settingId is fixed per listener, so each switch needs its own instance with its own id.
     */
    public SettingToggleListener(SettingsFragment fragment, int settingId) {
        super();
        this.settingId = settingId;
        this.fragment = fragment;
    }
}
