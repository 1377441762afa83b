/*
 * Debug screen fragment with one switch for the "logDnsQueries" flag kept in the VPN settings
 * preferences. onCreateView inflates and stores the switch binding. onViewCreated then gets
 * VpnSettings from the shared app component, takes the switch label from a string resource and
 * sets the checked state from the stored boolean. Last, it attaches a CheckedChangeHandler built
 * with code 3 and this fragment.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.vpn.VpnSettings;

import R4.i;

import databinding.SwitchBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.ui.settings.CheckedChangeHandler;

import app.version.library.AppHolder;

import fragment.BaseRegistrationFragment;

import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchLogDnsQueriesFragment extends BaseRegistrationFragment {
    public final Logger logger = org.slf4j.LoggerFactory.getLogger((Class<?>) DebugSwitchLogDnsQueriesFragment.class);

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
        // iplirPrefs is assigned only here, not in onCreateView, so it is null until onViewCreated
        // has run.
        this.iplirPrefs = AppHolder.getSharedStore().component.vpnSettings();
        SwitchBinding switchBinding = this.binding;
        if (switchBinding == null) {
            i.l("binding");
            switchBinding = null;
        }
        String string = getString(R.string.debug_log_dns_queries);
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
        // A missing key reads as false, so DNS query logging stays off until the switch turns it
        // on.
        boolean checked = vpnSettings.prefs.getBoolean("logDnsQueries", false);
        ((Switch) switchBinding2.switchView).setChecked(checked);
        SwitchBinding switchBinding3 = this.binding;
        if (switchBinding3 == null) {
            i.l("binding");
            switchBinding3 = null;
        }
        Switch switchView = (Switch) switchBinding3.switchView;
        // The handler is attached after setChecked, so the initial state does not fire it. The
        // same handler class serves the other debug switches, each with its own code.
        CheckedChangeHandler handler = new CheckedChangeHandler(3, this);
        switchView.setOnCheckedChangeListener(handler);
    }
}
