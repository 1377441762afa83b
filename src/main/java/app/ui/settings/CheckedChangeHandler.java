/*
 * Dispatches checked-state changes of settings and debug toggles to one of eleven branches picked
 * by kind, each casting target to the screen it serves. Branch 0 and the default branch act on the
 * new checked value. Branches 1 to 7 ignore it: they read the stored preference, write its
 * negation and log the change. Branch 8 removes the CryptoKeyStoreManager main key and clears the
 * login form when unchecked, and branch 9 forwards the event to a Chip's internal listener.
 * Branches 3 to 5 also notify settings listeners or a live VpnCore.
 */
package app.ui.settings;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import app.dispatch.CachedPrefs;

import app.logging.SettingsChangeListener;

import app.vpn.util.VpnEnumUtils;

import app.ui3.BuildInfoFragment;

import app.vpn.VpnCore;
import app.vpn.VpnSettings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.secureHelper.CryptoKeyStoreManager;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchIgnoreIpV6DhcpDnsFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchIgnoreRocSslFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchLogDnsQueriesFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchLogToFileFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchLogToLogcatFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchNsdFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchUpdateNodeInfoFragment;
import ru.meldator.vipnetandroidclient.ui.mfAuth.LoginFragment;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged; any value outside 0 to 9 reaches the default
     * BuildInfoFragment branch.
     */
    public final int kind;
    /**
     * Cast anew in each branch, so it must match the type that kind expects or a
     * ClassCastException follows; kind 8, for example, needs a LoginFragment.
     */
    public final Object target;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String status;
        String state;
        switch (this.kind) {
            case 0: {
                AppLockViewModel viewModel = ((AppLockSettingsFragment) this.target).viewModel3;
                // Throws NullPointerException at once if the fragment holds no view model.
                viewModel.getClass();
                if (isChecked) {
                    status = "enabled";
                } else {
                    status = "disabled";
                }
                AppLockViewModel.log.info("USER {} bio auth", status);
                // This branch passes isChecked straight through instead of flipping a stored
                // value.
                viewModel.component.setEncryptionEnabled(isChecked);
                return;
            }
            case 1: {
                DebugSwitchIgnoreIpV6DhcpDnsFragment debugSwitchIgnoreIpV6DhcpDnsFragment = (DebugSwitchIgnoreIpV6DhcpDnsFragment) this.target;
                // Toggle branches work from the stored value, not isChecked: with the pref true,
                // newValue is false and the log says off, even if the switch and the pref
                // disagree.
                boolean current = debugSwitchIgnoreIpV6DhcpDnsFragment.iplirPrefs.prefs.getBoolean("", true);
                boolean newValue = !current;
                if (current) {
                    state = "off";
                } else {
                    state = "";
                }
                debugSwitchIgnoreIpV6DhcpDnsFragment.logger.debug("USER: set ignore IpV6 DHCP DNS to {}", state);
                // Written under the same key the read used, whose default when absent was true.
                VpnEnumUtils.putBooleanPref(debugSwitchIgnoreIpV6DhcpDnsFragment.iplirPrefs.prefs, "", newValue);
                return;
            }
            case 2: {
                DebugSwitchIgnoreRocSslFragment debugSwitchIgnoreRocSslFragment = (DebugSwitchIgnoreRocSslFragment) this.target;
                // Read goes through isIgnoreRocSsl, but the write targets the ignoreRocSslPref key
                // of featurePrefs.prefs directly.
                boolean current = debugSwitchIgnoreRocSslFragment.featurePrefs.isIgnoreRocSsl();
                boolean newValue = !current;
                if (current) {
                    state = "off";
                } else {
                    state = "";
                }
                debugSwitchIgnoreRocSslFragment.logger.debug("USER: set ignore ROC SSL to {}", state);
                VpnEnumUtils.putBooleanPref(debugSwitchIgnoreRocSslFragment.featurePrefs.prefs, "ignoreRocSslPref", newValue);
                return;
            }
            case 3: {
                DebugSwitchLogDnsQueriesFragment debugSwitchLogDnsQueriesFragment = (DebugSwitchLogDnsQueriesFragment) this.target;
                // Defaults to false, so when nothing is stored the first change turns DNS query
                // logging on.
                boolean current = debugSwitchLogDnsQueriesFragment.iplirPrefs.prefs.getBoolean("logDnsQueries", false);
                boolean newValue = !current;
                if (current) {
                    state = "off";
                } else {
                    state = "";
                }
                debugSwitchLogDnsQueriesFragment.logger.debug("USER: set log dns queries to {}", state);
                VpnEnumUtils.putBooleanPref(debugSwitchLogDnsQueriesFragment.iplirPrefs.prefs, "logDnsQueries", newValue);
                // With no live VpnCore only the pref changes; a running core also receives
                // newValue through setDnsQueryLogging.
                VpnCore vpnCore = VpnSettings.core;
                if (vpnCore != null) {
                    vpnCore.setDnsQueryLogging(newValue);
                    return;
                }
                return;
            }
            case 4: {
                DebugSwitchLogToFileFragment debugSwitchLogToFileFragment = (DebugSwitchLogToFileFragment) this.target;
                // Defaults to true, so when nothing is stored the first change turns file logging
                // off.
                boolean current = debugSwitchLogToFileFragment.iplirPrefs.prefs.getBoolean("logToFile", true);
                boolean newValue = !current;
                if (current) {
                    state = "off";
                } else {
                    state = "";
                }
                DebugSwitchLogToFileFragment.logger.debug("USER: set log to file to {}", state);
                SettingsChangeListener logManager = debugSwitchLogToFileFragment.logManager;
                VpnSettings settings = logManager.settings;
                VpnEnumUtils.putBooleanPref(settings.prefs, "logToFile", newValue);
                // The settings object's own listener, when set, runs before logManager's
                // onSettingsChanged.
                SettingsChangeListener changeListener = settings.changeListener;
                if (changeListener != null) {
                    changeListener.onSettingsChanged();
                }
                // After both listeners have run, the switch is set from the stored logToFile
                // value, so it shows what was saved rather than what was tapped.
                logManager.onSettingsChanged();
                ((Switch) debugSwitchLogToFileFragment.binding.toggle).setChecked(debugSwitchLogToFileFragment.iplirPrefs.prefs.getBoolean("logToFile", true));
                return;
            }
            case 5: {
                DebugSwitchLogToLogcatFragment debugSwitchLogToLogcatFragment = (DebugSwitchLogToLogcatFragment) this.target;
                boolean current = debugSwitchLogToLogcatFragment.iplirPrefs.prefs.getBoolean("logToLogcat", false);
                boolean newValue = !current;
                if (current) {
                    status = "off";
                } else {
                    status = "";
                }
                Logger logger = debugSwitchLogToLogcatFragment.logger;
                // Log while logcat output is still on: before turning it off, after turning it on
                if (current) {
                    logger.debug("USER: set log to logcat to {}", status);
                }
                SettingsChangeListener loggingConfig = debugSwitchLogToLogcatFragment.logManager;
                VpnSettings settings = loggingConfig.settings;
                // Same write-then-notify sequence as the log-to-file branch, without resetting the
                // switch afterwards.
                VpnEnumUtils.putBooleanPref(settings.prefs, "logToLogcat", newValue);
                SettingsChangeListener changeListener = settings.changeListener;
                if (changeListener != null) {
                    changeListener.onSettingsChanged();
                }
                loggingConfig.onSettingsChanged();
                if (!current) {
                    logger.debug("USER: set log to logcat to {}", status);
                    return;
                }
                return;
            }
            case 6: {
                DebugSwitchNsdFragment debugSwitchNsdFragment = (DebugSwitchNsdFragment) this.target;
                debugSwitchNsdFragment.getIplirPrefs();
                // NSD state is read and written through static VpnSettings methods rather than
                // through a fragment's prefs field.
                boolean current = VpnSettings.isNsdEnabled();
                boolean newValue = !current;
                if (current) {
                    state = "off";
                } else {
                    state = "";
                }
                debugSwitchNsdFragment.logger.debug("USER: set DNS-SD to {}", state);
                debugSwitchNsdFragment.getIplirPrefs();
                VpnSettings.setNsdEnabled(newValue, true);
                debugSwitchNsdFragment.applySettingOverride();
                return;
            }
            case 7: {
                DebugSwitchUpdateNodeInfoFragment debugSwitchUpdateNodeInfoFragment = (DebugSwitchUpdateNodeInfoFragment) this.target;
                // Defaults to true, as logToFile does.
                boolean current = debugSwitchUpdateNodeInfoFragment.featurePrefs.prefs.getBoolean("updateNodeInfoPref", true);
                boolean newValue = !current;
                if (current) {
                    state = "off";
                } else {
                    state = "";
                }
                debugSwitchUpdateNodeInfoFragment.logger.debug("USER: set update node info to {}", state);
                VpnEnumUtils.putBooleanPref(debugSwitchUpdateNodeInfoFragment.featurePrefs.prefs, "updateNodeInfoPref", newValue);
                return;
            }
            case 8: {
                LoginFragment loginFragment = (LoginFragment) this.target;
                // Only unchecking acts; checking leaves the key and the form untouched.
                if (!isChecked) {
                    // The main key goes first; then both input fields are emptied, the second
                    // field's end icon mode is set and the button held in binding.context is
                    // disabled.
                    CryptoKeyStoreManager.INSTANCE.removeMainKey();
                    CachedPrefs cachedPrefs = loginFragment.binding;
                    EditText editText = ((TextInputLayout) cachedPrefs.factory).getEditText();
                    // getEditText may return null, so each clear is guarded.
                    if (editText != null) {
                        editText.setText("");
                    }
                    EditText editText2 = ((TextInputLayout) loginFragment.binding.loader).getEditText();
                    if (editText2 != null) {
                        editText2.setText("");
                    }
                    ((TextInputLayout) loginFragment.binding.loader).setEndIconMode(1);
                    ((MaterialButton) loginFragment.binding.context).setEnabled(false);
                    return;
                }
                return;
            }
            case 9: {
                // Looked up on every event; if reflection fails, nothing is forwarded.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = internalListener((Chip) this.target);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            }
            default: {
                BuildInfoFragment buildInfoFragment = (BuildInfoFragment) this.target;
                // Unlike branches 1 to 7, this stores isChecked as is; with isChecked false the
                // log says off.
                VpnEnumUtils.putBooleanPref(buildInfoFragment.featuresPrefs.prefs, "debugModePref", isChecked);
                if (isChecked) {
                    state = "";
                } else {
                    state = "off";
                }
                BuildInfoFragment.log.info("USER: switch debug mode {}", state);
                // Runs after the pref write and the log line.
                buildInfoFragment.storage.commit();
                return;
            }
        }
    }

    /**
     * The chip's internal checked-change listener (material's Chip keeps it in a private field,
     * onCheckedChangeListenerInternal); null when it has none or it cannot be read.
     */
    private static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            // Searches Chip alone, not its superclasses, and throws NoSuchFieldException when the
            // name is absent.
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            // Needed because the field is private; without it, field.get throws
            // IllegalAccessException.
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
