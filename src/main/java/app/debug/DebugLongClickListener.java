/*
 * Long-press handler for several debug and about screens; kind chooses which owner type it casts
 * to and what it does. It can start setting edit mode, re-store the access-control mode or NSD
 * flag with an inverted override flag, toggle a search option, or open the build-info dialog. Each
 * branch returns true, so Android treats the long click as consumed.
 */
package app.debug;

import android.os.Bundle;
import android.view.View;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchAppsAccessControlFragment;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchNsdFragment;
import ru.meldator.vipnetandroidclient.ui.debug.EditableSettingFragment;

import app.logging.AndroidLogger;
import app.ui.SearchFragment;
import app.ui.search.SearchViewModel;
import app.ui3.AboutFragment;
import app.ui3.BuildInfoFragment;
import app.vpn.VpnSettings;
import app.vpn.state.AccessControlMode;

public final class DebugLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final fragment.BaseRegistrationFragment owner;

    public DebugLongClickListener(int kind, fragment.BaseRegistrationFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        fragment.BaseRegistrationFragment ownerFragment = this.owner;
        switch (this.kind) {
            case 0:
                int i = EditableSettingFragment.initialState;
                EditableSettingFragment fragment = (EditableSettingFragment) ownerFragment;
                fragment.onSettingLongClicked();
                fragment.updateEditButton();
                return true;
            case 1:
                DebugSwitchAppsAccessControlFragment fragment2 = (DebugSwitchAppsAccessControlFragment) ownerFragment;
                fragment2.getIplirPrefs();
                fragment2.getIplirPrefs();
                AccessControlMode accessControlMode = VpnSettings.getAccessControlMode();
                fragment2.getIplirPrefs();
                // Stores the current mode again; the second argument is the inverse of setting
                // override 3, and the radio selection is then redrawn.
                VpnSettings.setAppAccessControlMode(accessControlMode, !VpnSettings.core.getSettingOverride(3));
                fragment2.updateSelection();
                return true;
            case 2:
                DebugSwitchNsdFragment fragment3 = (DebugSwitchNsdFragment) ownerFragment;
                fragment3.getIplirPrefs();
                fragment3.getIplirPrefs();
                boolean isNsdEnabled = VpnSettings.isNsdEnabled();
                fragment3.getIplirPrefs();
                // The same pattern for NSD, using setting override 10, followed by redrawing the
                // switch.
                VpnSettings.setNsdEnabled(isNsdEnabled, !VpnSettings.core.getSettingOverride(10));
                fragment3.bindSwitchState();
                return true;
            case 3:
                AndroidLogger androidLogger = SearchFragment.logger;
                SearchFragment fragment4 = (SearchFragment) ownerFragment;
                SearchViewModel viewModel = fragment4.getViewModel();
                // Flips the view model's toggle, then refreshes so the new value takes effect.
                viewModel.getToggle().set(!viewModel.getToggle().get());
                viewModel.refresh();
                return true;
            default:
                Logger logger = AboutFragment.log;
                AboutFragment fragment5 = (AboutFragment) ownerFragment;
                BuildInfoFragment buildInfoFragment = new BuildInfoFragment();
                // The dialog gets an empty Bundle of arguments and is shown under the tag
                // "version_info".
                buildInfoFragment.Z(new Bundle());
                buildInfoFragment.k0(fragment5.p(), "version_info");
                return true;
        }
    }
}
