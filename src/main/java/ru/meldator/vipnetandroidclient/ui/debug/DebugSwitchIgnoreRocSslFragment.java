/*
 * Debug switch for the ignore-ROC-SSL feature flag. F inflates a SwitchBinding, keeps it and
 * returns its root; R takes FeatureFlags from the shared component, sets the switch title, checks
 * the switch from isIgnoreRocSsl and then installs a CheckedChangeHandler tagged 2 with this
 * fragment.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;

import app.version.library.AppHolder;
import app.ui.settings.CheckedChangeHandler;
import databinding.SwitchBinding;
import app.vpn.FeatureFlags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import h0.y_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchIgnoreRocSslFragment extends y_2
{
    public final Logger logger = LoggerFactory.getLogger(DebugSwitchIgnoreRocSslFragment.class);

    /**
     * Set in F; R reads its toggle, so F must have run first.
     */
    public SwitchBinding binding;

    public FeatureFlags featurePrefs;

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
        featurePrefs = AppHolder.getSharedStore().component.featureFlags();
        String text = r(R.string.debug_ignore_roc_ssl);
        ((Switch) binding.toggle).setText(text);
        // Applied before the listener is attached, so setting the initial state is not handled as
        // a change.
        boolean ignoreRocSsl = featurePrefs.isIgnoreRocSsl();
        ((Switch) binding.toggle).setChecked(ignoreRocSsl);
        // The same handler class as the IPv6 switch, told apart by tag 2 instead of 1.
        CheckedChangeHandler checkedChange = new CheckedChangeHandler(2, this);
        ((Switch) binding.toggle).setOnCheckedChangeListener(checkedChange);
    }
}
