/*
 * Applies the number entered in one of the numeric dialogs opened by ActionClickListener. Kind 0
 * sets the user traffic timeout in minutes, kind 1 the time difference, and any other kind the
 * upgrade level. Each branch stores the value, passes it on where a consumer exists, writes a
 * fresh read of the store into its label on the binding, and returns Unit.INSTANCE as a Kotlin
 * one-argument function.
 */
package app.debug;

import app.axml.AppPrefs;
import app.vpn.PrefsChangeNotice;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import ui.binding.FragmentSettingsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingValueCallback extends Lambda implements Function1 {
    public final SettingsFragment fragment;
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
        case 0: {
            int minutes = ((Number) value).intValue();
            // Negative entries are clamped, so -5 is stored as 0.
            if (minutes < 0) {
                minutes = 0;
            }

            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: set user traffic timeout VPN shutdown threshold to {}", Integer.valueOf(minutes));
            VpnSettings settings = fragment.getIplirPrefs();
            // The write and the PrefsChangeNotice to settingsChanges happen only when the value
            // differs, so entering the same number again changes nothing but the label.
            if (settings.getUserTrafficTimeoutMin() != minutes) {
                settings.prefs.edit().putInt("userTrafficTimeoutVpnShutdownThresholdMin", minutes).apply();
                PrefsChangeNotice notice = new PrefsChangeNotice();
                settings.settingsChanges.accept(notice);
            }

            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            String text = String.valueOf(fragment.getIplirPrefs().getUserTrafficTimeoutMin());
            binding.trafficTimeoutValue.setText(text);
            return Unit.INSTANCE;
        }
        case 1: {
            int timeDiff = ((Number) value).intValue();
            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: set timediff to {}", Integer.valueOf(timeDiff));
            VpnSettings settings = fragment.getIplirPrefs();
            // The int is widened to long for both the preference and the core's setTimeDiff, and
            // negative values are accepted as entered.
            long timeDiffLong = timeDiff;
            settings.prefs.edit().putLong("timediff", timeDiffLong).apply();
            VpnCore core = VpnSettings.core;
            if (core != null) {
                core.setTimeDiff(timeDiffLong);
            }

            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The label uses the same 7200 fallback as the dialog's starting value.
            String text = String.valueOf(fragment.getIplirPrefs().prefs.getLong("timediff", 7200L));
            binding.timeDiffValue.setText(text);
            return Unit.INSTANCE;
        }
        default: {
            int level = ((Number) value).intValue();
            SettingsFragment fragment = this.fragment;
            fragment.logger.debug("USER: set upgrade level to {}", Integer.valueOf(level));
            // The prefs field is only checked for initialisation, here and again below; the level
            // goes through the static AppPrefs setter and getter without clamping.
            if (fragment.prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }

            AppPrefs.setUpgradeLevel(level);
            FragmentSettingsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            if (fragment.prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }

            String text = String.valueOf(AppPrefs.getUpgradeLevel());
            binding.upgradeLevelValue.setText(text);
            return Unit.INSTANCE;
        }
        }
    }

    public SettingValueCallback(SettingsFragment fragment, int kind) {
        // The 1 passed to Lambda is the arity, matching Function1.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
