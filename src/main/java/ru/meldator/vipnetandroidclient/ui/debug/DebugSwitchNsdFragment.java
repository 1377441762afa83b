/*
 * Debug screen fragment with one switch for NSD. Its checked state comes from
 * VpnSettings.isNsdEnabled(), not from a preference key. onViewCreated gets VpnSettings, labels
 * the switch, disables it when "certificationSettings" is set, then calls bindSwitchState and
 * finally installs a DebugLongClickListener with code 2. bindSwitchState first swaps in a no-op
 * listener, then sets the state and reattaches a CheckedChangeHandler with code 6. It then calls
 * applySettingOverride, which passes the switch and setting override 10 to SettingOverrideHelper.
 * Because bindSwitchState is public and can run again, each run keeps its own state update from
 * reaching the real handler.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.debug.DebugLongClickListener;
import app.debug.NoOpCheckedChangeListener;

import app.vpn.VpnSettings;

import R4.i;

import databinding.SwitchBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.version.library.AppHolder;

import app.ui.settings.CheckedChangeHandler;

import fragment.BaseRegistrationFragment;

import org.slf4j.Logger;

import views.SettingOverrideHelper;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchNsdFragment extends BaseRegistrationFragment {

    public final Logger logger = org.slf4j.LoggerFactory.getLogger((Class<?>) DebugSwitchNsdFragment.class);

    public SwitchBinding binding;

    public VpnSettings iplirPrefs;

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
        this.iplirPrefs = AppHolder.getSharedStore().component.vpnSettings();
        SwitchBinding switchBinding = this.binding;
        SwitchBinding switchBinding2 = null;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        String string = getString(R.string.debug_nsd);
        ((Switch) switchBinding.switchView).setText(string);
        // The switch is disabled only when certificationSettings is true, and the default is
        // false. applySettingOverride, which bindSwitchState calls next, is also given this same
        // switch view.
        if (getIplirPrefs().prefs.getBoolean("certificationSettings", false)) {
            SwitchBinding switchBinding3 = this.binding;
            if (switchBinding3 == null) {
                i.l("binding");
                switchBinding3 = null;
            }
            ((Switch) switchBinding3.switchView).setEnabled(false);
        }
        bindSwitchState();
        SwitchBinding switchBinding4 = this.binding;
        if (switchBinding4 == null) {
            i.l("binding");
        } else {
            switchBinding2 = switchBinding4;
        }
        Switch switchView = (Switch) switchBinding2.switchView;
        // The long-click listener is set once here, not in bindSwitchState, so binding the state
        // again does not replace it.
        DebugLongClickListener listener = new DebugLongClickListener(2, this);
        switchView.setOnLongClickListener(listener);
    }

    /**
     * Returns the field set in onViewCreated. While the field is still null, it calls i.l with the
     * field name and returns null.
     */
    public final VpnSettings getIplirPrefs() {
        VpnSettings vpnSettings = this.iplirPrefs;
        if (vpnSettings != null) {
            return vpnSettings;
        }
        i.l("iplirPrefs");
        return null;
    }

    public final void applySettingOverride() {
        // Reading this field makes sure EditableSettingFragment is initialized.
        int state = EditableSettingFragment.initialState;
        Context requireContext = requireContext();
        SwitchBinding switchBinding = this.binding;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        Switch switchView = (Switch) switchBinding.switchView;
        // The returned value is not used. The override is read from the static VpnSettings.core,
        // not from iplirPrefs.
        getIplirPrefs();
        // getSettingOverride(10) fills the slot where EditableSettingFragment passes its
        // isEditEnabled() flag to the same helper.
        SettingOverrideHelper.applyOverride(requireContext, switchView, VpnSettings.core.getSettingOverride(10));
    }

    public final void bindSwitchState() {
        SwitchBinding switchBinding = this.binding;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        // Detach the listener so that setting the initial state does not trigger it.
        NoOpCheckedChangeListener noOpCheckedChangeListener = new NoOpCheckedChangeListener();
        ((Switch) switchBinding.switchView).setOnCheckedChangeListener(noOpCheckedChangeListener);
        SwitchBinding switchBinding3 = this.binding;
        if (switchBinding3 == null) {
            i.l("binding");
            switchBinding3 = null;
        }
        getIplirPrefs();
        // Read from static VpnSettings state at call time, so each call to bindSwitchState gets
        // the current value.
        boolean nsdEnabled = VpnSettings.isNsdEnabled();
        ((Switch) switchBinding3.switchView).setChecked(nsdEnabled);
        SwitchBinding switchBinding4 = this.binding;
        if (switchBinding4 == null) {
            i.l("binding");
            switchBinding4 = null;
        }
        Switch switchView = (Switch) switchBinding4.switchView;
        // Attached only after setChecked, so the state update above goes only to the no-op
        // listener.
        CheckedChangeHandler handler = new CheckedChangeHandler(6, this);
        switchView.setOnCheckedChangeListener(handler);
        // The override is applied after the handler is restored, so it acts on the switch in its
        // final bound state.
        applySettingOverride();
    }
}
