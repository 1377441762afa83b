/*
 * Debug screen fragment with one switch for the "updateNodeInfoPref" flag. The flag is kept in
 * FeatureFlags preferences, not in VpnSettings. onCreateView inflates and stores the switch
 * binding. onViewCreated gets FeatureFlags from the shared component, labels the switch and sets
 * its state from the stored boolean. It then attaches a CheckedChangeHandler with code 7 and this
 * fragment.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.vpn.FeatureFlags;

import R4.i;

import databinding.SwitchBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.version.library.AppHolder;

import app.ui.settings.CheckedChangeHandler;

import fragment.BaseRegistrationFragment;

import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchUpdateNodeInfoFragment extends BaseRegistrationFragment {
    public final Logger logger = org.slf4j.LoggerFactory.getLogger((Class<?>) DebugSwitchUpdateNodeInfoFragment.class);

    public SwitchBinding binding;

    public FeatureFlags featurePrefs;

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
        // featurePrefs is assigned only here, so it is null until the view has been created.
        this.featurePrefs = AppHolder.getSharedStore().component.featureFlags();
        SwitchBinding switchBinding = this.binding;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        String string = getString(R.string.debug_update_node_info);
        ((Switch) switchBinding.switchView).setText(string);
        SwitchBinding switchBinding2 = this.binding;
        if (switchBinding2 == null) {
            i.l("binding");
            switchBinding2 = null;
        }
        FeatureFlags featureFlags = this.featurePrefs;
        if (featureFlags == null) {
            i.l("featurePrefs");
            featureFlags = null;
        }
        // A missing key reads as true, so node info updating counts as on until it is switched
        // off.
        boolean isUpdateNodeInfoEnabled = featureFlags.prefs.getBoolean("updateNodeInfoPref", true);
        ((Switch) switchBinding2.switchView).setChecked(isUpdateNodeInfoEnabled);
        SwitchBinding switchBinding3 = this.binding;
        if (switchBinding3 == null) {
            i.l("binding");
            switchBinding3 = null;
        }
        Switch switchView = (Switch) switchBinding3.switchView;
        // Attached after setChecked, so the initial state does not reach the handler.
        CheckedChangeHandler handler = new CheckedChangeHandler(7, this);
        switchView.setOnCheckedChangeListener(handler);
    }
}
