/*
 * Debug screen fragment with one switch for the "logToLogcat" flag in the VPN settings
 * preferences. onCreateView only inflates and stores the switch binding. onViewCreated gets the
 * settings-change listener and VpnSettings from the shared app component, then labels the switch
 * and sets its checked state from the stored flag. Last, it attaches a CheckedChangeHandler with
 * code 5 and this fragment.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.vpn.VpnSettings;

import app.logging.SettingsChangeListener;

import R4.i;

import databinding.SwitchBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import di.AppComponent;

import app.ui.settings.CheckedChangeHandler;

import app.version.library.AppHolder;

import fragment.BaseRegistrationFragment;

import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchLogToLogcatFragment extends BaseRegistrationFragment {

    public final Logger logger = org.slf4j.LoggerFactory.getLogger((Class<?>) DebugSwitchLogToLogcatFragment.class);

    public VpnSettings iplirPrefs;

    public SettingsChangeListener logManager;

    public SwitchBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i.f(layoutInflater, "inflater");
        SwitchBinding inflated = SwitchBinding.inflate(layoutInflater, viewGroup);
        this.binding = inflated;
        return (Switch) inflated.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        i.f(view, "view");
        // Both dependencies come from the same shared component. They are stored before any switch
        // setup that reads iplirPrefs.
        AppComponent component = AppHolder.getSharedStore().component;
        this.logManager = component.settingsChangeListener();
        this.iplirPrefs = component.vpnSettings();
        SwitchBinding switchBinding = this.binding;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        String string = getString(R.string.debug_log_to_logcat);
        ((Switch) switchBinding.switchView).setText(string);
        SwitchBinding switchBinding2 = this.binding;
        if (switchBinding2 == null) {
            i.l("binding");
            switchBinding2 = null;
        }
        VpnSettings vpnSettings = this.iplirPrefs;
        if (vpnSettings == null) {
            i.l("iplirPrefs");
            vpnSettings = null;
        }
        // A missing key reads as false, so Logcat output is off by default. This is the opposite
        // of the logToFile switch, which defaults to true.
        boolean checked = vpnSettings.prefs.getBoolean("logToLogcat", false);
        ((Switch) switchBinding2.switchView).setChecked(checked);
        SwitchBinding switchBinding3 = this.binding;
        if (switchBinding3 == null) {
            i.l("binding");
            switchBinding3 = null;
        }
        Switch switchView = (Switch) switchBinding3.switchView;
        // The handler is attached last, so setting the initial checked state above does not fire
        // it.
        CheckedChangeHandler handler = new CheckedChangeHandler(5, this);
        switchView.setOnCheckedChangeListener(handler);
    }
}
