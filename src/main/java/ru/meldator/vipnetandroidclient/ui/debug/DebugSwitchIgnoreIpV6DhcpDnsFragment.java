/*
 * Debug switch for ignoring IPv6 DHCP DNS. F inflates a SwitchBinding, keeps it and returns its
 * root; R loads VPN settings, sets the switch title, checks the switch from the skipIpV6DhcpDns
 * preference and only then installs a CheckedChangeHandler tagged 1 with this fragment.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;

import app.version.library.AppHolder;
import app.ui.settings.CheckedChangeHandler;
import databinding.SwitchBinding;
import app.vpn.VpnSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import h0.y_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchIgnoreIpV6DhcpDnsFragment extends y_2 {
    public final Logger logger = LoggerFactory.getLogger(DebugSwitchIgnoreIpV6DhcpDnsFragment.class);

    /**
     * Set in F; R reads its toggle, so F must have run first.
     */
    public SwitchBinding binding;

    public VpnSettings iplirPrefs;

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        SwitchBinding inflate = SwitchBinding.inflate(inflater, container);
        binding = inflate;
        Switch root = (Switch) inflate.root;
        return root;
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        iplirPrefs = AppHolder.getSharedStore().component.vpnSettings();

        String switchTitle = r(R.string.debug_ignore_ipv6_dhcp_dns);
        ((Switch) binding.toggle).setText(switchTitle);

        // The default is true when the key has never been stored, so the switch starts checked; it
        // is set before the listener is installed, so this initial value is not handled as a
        // change.
        boolean switchState = iplirPrefs.prefs.getBoolean("skipIpV6DhcpDns", true);
        ((Switch) binding.toggle).setChecked(switchState);

        ((Switch) binding.toggle).setOnCheckedChangeListener(new CheckedChangeHandler(1, this));
    }
}
