/*
 * Turns a change of the checked radio button on the apps access-control debug screen into an
 * access-control mode. The listener stores that mode through VpnSettings, sets whether the edit
 * button is shown, and then asks the fragment to redraw the selection.
 */
package app.debug;

import android.widget.RadioGroup;

import app.dispatch.PreferenceWriter;
import app.vpn.VpnSettings;
import app.vpn.state.AccessControlMode;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchAppsAccessControlFragment;

public final class AccessControlModeListener implements RadioGroup.OnCheckedChangeListener {
    public final DebugSwitchAppsAccessControlFragment fragment;

    public AccessControlModeListener(DebugSwitchAppsAccessControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AccessControlMode accessControlMode;
        DebugSwitchAppsAccessControlFragment fragment = this.fragment;
        PreferenceWriter preferenceWriter = fragment.binding;
        // The checked id is read from the bound radio group itself, not taken from the id
        // argument.
        int checkedId = ((RadioGroup) preferenceWriter.radioGroup).getCheckedRadioButtonId();
        if (checkedId == R.id.radioAppsListBlack) {
            fragment.setEditButtonVisible(true);
            accessControlMode = AccessControlMode.BLOCK_LIST;
        } else if (checkedId == R.id.radioAppsListWhite) {
            fragment.setEditButtonVisible(true);
            accessControlMode = AccessControlMode.ALLOW_LIST;
        } else {
            // Any other id lands here, including -1 when no button is checked, so the mode falls
            // back to ALL and the list editor is hidden.
            fragment.setEditButtonVisible(false);
            accessControlMode = AccessControlMode.ALL;
        }
        String str = accessControlMode.code;
        fragment.logger.debug("USER: set apps access control mode to {}", str);
        fragment.getIplirPrefs();
        fragment.getIplirPrefs();
        // The second argument is true only when the chosen mode differs from the mode currently
        // stored.
        VpnSettings.setAppAccessControlMode(accessControlMode, accessControlMode != VpnSettings.getAccessControlMode());
        fragment.updateSelection();
    }
}
