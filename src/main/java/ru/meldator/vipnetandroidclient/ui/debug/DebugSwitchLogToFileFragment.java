/*
 * Debug screen fragment with one switch for the "logToFile" flag in the VPN settings preferences.
 * It takes the settings-change listener and VpnSettings from the shared component in onCreateView,
 * before it inflates the layout. This lets onViewCreated use the fields directly, with no null
 * checks. onResume reports the screen under its simple class name to the app's tracking.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import app.vpn.VpnSettings;

import app.logging.SettingsChangeListener;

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
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

public class DebugSwitchLogToFileFragment extends BaseRegistrationFragment {
    public static final Logger logger = LoggerFactory.getLogger(DebugSwitchLogToFileFragment.class);
    public SwitchBinding binding;
    public SettingsChangeListener logManager;
    public VpnSettings iplirPrefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppComponent sharedComponent = AppHolder.getSharedStore().component;
        logManager = sharedComponent.settingsChangeListener();
        iplirPrefs = sharedComponent.vpnSettings();

        binding = SwitchBinding.inflate(inflater, container);
        return (Switch) binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // requireActivity() throws if the fragment is not attached. trackScreen receives this
        // fragment and its simple class name.
        CaltaLioClientApp.get(requireActivity()).trackScreen(this, getClass().getSimpleName());
    }

    /**
     * A missing "logToFile" key reads as true, so file logging is on by default. The checked state
     * is set before CheckedChangeHandler with code 4 is attached, so the initial value does not
     * reach the handler.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((Switch) binding.switchView).setChecked(iplirPrefs.prefs.getBoolean("logToFile", true));
        ((Switch) binding.switchView).setText(R.string.debug_log_to_file);
        ((Switch) binding.switchView).setOnCheckedChangeListener(new CheckedChangeHandler(4, this));
    }
}
