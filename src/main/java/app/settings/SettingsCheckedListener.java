/*
 * Handles every switch on the settings screen through one listener class, with actionId choosing
 * which switch a change applies to. Each case logs the user action and writes the new state to the
 * feature or VPN preferences, and several also push it to the running VPN core. The profiles-mode
 * case can refuse a change, show a message dialog built by DialogFactory and set the switch back.
 * It relies on the stored preference to stop the re-fired callback from acting twice.
 */
package app.settings;

import app.vpn.VpnCore;
import app.vpn.VpnSettings;

import events.TunnelsChangedEvent;

import android.widget.CompoundButton;
import android.widget.Switch;

import b4.c_2;

import java.util.Arrays;

import org.slf4j.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.update.AppUpdateManager;

import app.notification.ErrorNotification;

import util.store.StoreUtils;

import app.vpn.util.VpnEnumUtils;

import ui.binding.DebugFragmentBinding;

import caltalio.service.ProfileClient;
import ru.meldator.vipnetandroidclient.R;

/**
 * actionId values 0 to 6 select a switch; any other value, negatives included, falls to the
 * extended-logging case.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int actionId;
    public final SettingsFragment fragment;

    public SettingsCheckedListener(SettingsFragment settingsFragment, int i) {
        this.actionId = i;
        this.fragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final SettingsFragment settingsFragment = this.fragment;
        switch (actionId) {
            case 0:
                Logger logger = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String valueOf = isChecked ? "on" : "off";
                SettingsFragment.logger.debug("USER: cgs mode to {}", valueOf);
                // The cgs mode is handed straight to the core and is not stored here.
                settingsFragment.getCore().setCgsMode(isChecked);
                break;
            case 1:
                Logger logger2 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String valueOf2 = isChecked ? "on" : "off";
                SettingsFragment.logger.debug("USER: set active server manual mode to {}", valueOf2);
                settingsFragment.getCore().setActiveCoordinatorManualMode(isChecked);
                return;
            case 2:
                Logger logger3 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Nothing happens when the switch already matches the stored preference; this also
                // absorbs the callback that fires again when the refusal path below sets the
                // switch back to checked.
                if (isChecked == settingsFragment.getFeaturePrefs().prefs.getBoolean("profilesMode", false)) {
                    break;
                }
                ProfileClient profiles = settingsFragment.getCore().getProfiles();
                // With no ProfileClient the count is 0, so turning the mode off is always
                // accepted.
                int size = profiles != null ? profiles.getProfiles().size() : 0;
                Logger logger4 = SettingsFragment.logger;
                // profiles mode may only be switched off while at most one profile exists
                if (!(!isChecked && size > 1)) {
                    logger4.debug("USER: set profiles mode to {}", isChecked ? "on" : "off");
                    // Accepted changes are stored first; turning the mode off ends here with no
                    // dialog.
                    VpnEnumUtils.putBooleanPref(settingsFragment.getFeaturePrefs().prefs, "profilesMode", isChecked);
                    if (isChecked) {
                        // confirmDialog is non-null while the info dialog is open and its dismiss
                        // handler clears it, so enabling the mode again meanwhile shows no second
                        // dialog.
                        if (settingsFragment.confirmDialog == null) {
                            logger4.debug("Showing connect profiles info dialog");
                            String string2 = settingsFragment.getString(R.string.mode_profiles_info_caption);
                            Object[] objArr2 = {string2, string2};
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            String string3 = settingsFragment.getString(R.string.mode_profiles_info_text);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            // The caption is passed twice and fills up to two placeholders in the
                            // info text.
                            String format = String.format(string3, Arrays.copyOf(objArr2, 2));

                            Function0<Unit> onDismissListener = new Function0<Unit>() {
                                @Override
                                public final Unit invoke() {
                                    settingsFragment.confirmDialog = null;
                                    return Unit.INSTANCE;
                                }
                            };
                            final SettingsFragment.MessageDialogFragment newDialog = DialogFactory.newDialog(format, onDismissListener);
                            settingsFragment.confirmDialog = newDialog;
                            newDialog.show(settingsFragment.requireActivity().getSupportFragmentManager(), "connect_profiles_info_dialog");
                        } else {
                            logger4.trace("Connect profiles info dialog is already shown");
                        }
                        DebugFragmentBinding debugFragmentBinding = settingsFragment.binding;
                        if (debugFragmentBinding == null) {
                            // An unset binding throws UninitializedPropertyAccessException rather
                            // than returning null.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((Switch) debugFragmentBinding.profilesOptionSwitch).setChecked(true);
                        return;
                    }
                    return;
                }
                // Refused case, e.g. 3 profiles and the user turns the mode off: the error dialog
                // opens once, tracked through errorDialog, and the switch goes back to checked.
                // Its re-fired callback stops at the guard above because the preference is still
                // true.
                if (settingsFragment.errorDialog == null) {
                    logger4.debug("Showing change profiles mode error dialog");
                    Object[] objArr = new Object[0];
                    String string = settingsFragment.getString(R.string.mode_profiles_error_text);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String format2 = String.format(string, Arrays.copyOf(objArr, 0));

                    Function0<Unit> onDismissListener = new Function0<Unit>() {
                        @Override
                        public final Unit invoke() {
                            settingsFragment.errorDialog = null;
                            return Unit.INSTANCE;
                        }
                    };
                    SettingsFragment.MessageDialogFragment newDialog2 = DialogFactory.newDialog(format2, onDismissListener);
                    settingsFragment.errorDialog = newDialog2;
                    newDialog2.show(settingsFragment.requireActivity().getSupportFragmentManager(), "mode_profiles_error_dialog");
                } else {
                    logger4.trace("Change profiles mode error dialog is already shown");
                }
                DebugFragmentBinding debugFragmentBinding2 = settingsFragment.binding;
                if (debugFragmentBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((Switch) debugFragmentBinding2.profilesModeSwitch).setChecked(true);
                break;
            case 3:
                Logger logger5 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String valueOf3 = isChecked ? "on" : "off";
                SettingsFragment.logger.debug("USER: set show warning profiles mode to {}", valueOf3);
                VpnEnumUtils.putBooleanPref(settingsFragment.getFeaturePrefs().prefs, "warningProfilesEnabled", isChecked);
                return;
            case 4:
                Logger logger6 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String valueOf4 = isChecked ? "on" : "off";
                SettingsFragment.logger.info("USER: switch in-app updates {}", valueOf4);
                // At most one store preference is written: the Play Store key when the first check
                // matches, otherwise the other key unless the second check matches, in which case
                // neither is written.
                if (StoreUtils.isStore("google", "google")) {
                    VpnEnumUtils.putBooleanPref(settingsFragment.getFeaturePrefs().prefs, "inAppUpdatesPlayStoreEnabledPref", isChecked);
                } else if (!StoreUtils.isStore("google", "other")) {
                    VpnEnumUtils.putBooleanPref(settingsFragment.getFeaturePrefs().prefs, "inAppUpdatesCatStoreEnabledPref", isChecked);
                }
                // Turning updates on asks the update manager to check at once; turning them off
                // dismisses the app-update notification.
                if (isChecked) {
                    final AppUpdateManager appUpdateManager = settingsFragment.keyStore;
                    if (appUpdateManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inAppUpdateManager");
                        throw null;
                    }
                    appUpdateManager.checkStore(0, false);
                } else {
                    ErrorNotification.APP_UPDATE.dismiss(settingsFragment.requireContext());
                }
                return;
            case 5:
                Logger logger7 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String valueOf5 = isChecked ? "on" : "off";
                SettingsFragment.logger.info("USER: switch tunnels virtual visibility {}", valueOf5);
                VpnSettings iplirPrefs = settingsFragment.getIplirPrefs();
                VpnEnumUtils.putBooleanPref(iplirPrefs.prefs, "tunnelsVirtualVisibility", isChecked);
                // The node database update runs right after the preference write and before the
                // core is told.
                iplirPrefs.storage.updateNodeDb();
                VpnCore core2 = VpnSettings.core;
                // Without a running core only the live change is skipped; the preference is stored
                // either way.
                if (core2 != null) {
                    core2.setTunnelsVirtualVisibility(isChecked);
                }
                // The TunnelsChangedEvent is created last, after both the preference and the core
                // are updated.
                c_2.c().f(new TunnelsChangedEvent());
                return;
            case 6:
                Logger logger8 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String valueOf6 = isChecked ? "on" : "off";
                SettingsFragment.logger.info("USER: switch tcp tunnel {}", valueOf6);
                VpnEnumUtils.putBooleanPref(settingsFragment.getIplirPrefs().prefs, "tcpTunnel", isChecked);
                VpnCore core3 = VpnSettings.core;
                if (core3 != null) {
                    core3.setTcpTunnelEnabled(isChecked);
                }
                return;
            default:
                Logger logger9 = SettingsFragment.logger;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // On maps to level 5 and off to level 3; the flag passed with it is true only for
                // level 5.
                int level = isChecked ? 5 : 3;
                String valueOf7 = isChecked ? "on" : "off";
                SettingsFragment.logger.info("USER: switch extended logging {}", valueOf7);
                settingsFragment.getIplirPrefs().setLogLevel(level, level != 3);
                return;
        }
    }
}
