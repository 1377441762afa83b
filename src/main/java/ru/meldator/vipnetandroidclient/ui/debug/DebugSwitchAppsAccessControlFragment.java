/*
 * Debug row that picks one of three app access-control modes with radio buttons. F inflates the
 * layout and builds a PreferenceWriter over the radio group, the three buttons and the root view;
 * R loads VPN settings, marks the current mode, then attaches a change listener to the group and a
 * long-click listener to the editButton view. updateSelection styles that view from override flag
 * 3 through SettingOverrideHelper and checks the button for the mode's ordinal.
 * setEditButtonVisible shows or hides the access_control_row view.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;

import B0.c_2;

import app.debug.AccessControlModeListener;
import app.debug.DebugLongClickListener;
import app.dispatch.PreferenceWriter;
import app.version.library.AppHolder;
import app.vpn.VpnSettings;
import views.SettingOverrideHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import h0.y_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class DebugSwitchAppsAccessControlFragment extends y_2
{
    public final Logger logger = LoggerFactory.getLogger(DebugSwitchAppsAccessControlFragment.class);

    /**
     * Used here only as a view holder; its modeGroup, firstModeButton, secondModeButton,
     * thirdModeButton and editButton fields are read back with casts, so the types passed in F
     * must match them.
     */
    public PreferenceWriter binding;

    /**
     * Set in R; getIplirPrefs throws if it is read earlier.
     */
    public VpnSettings iplirPrefs;

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        View view = inflater.inflate(R.layout.debug_apps_access_control, container, false);
        int missingId = R.id.apps_access_control_group;
        RadioGroup radioGroup = (RadioGroup) F5.a_2.i(view, R.id.apps_access_control_group);
        if (radioGroup != null) {
            missingId = R.id.apps_access_control_mode_three;
            // The buttons are passed to the binding in the order three, one, two; updateSelection
            // reads them back by field name, not by that order.
            MaterialRadioButton thirdModeButton = (MaterialRadioButton) F5.a_2.i(view, R.id.apps_access_control_mode_three);
            if (thirdModeButton != null) {
                missingId = R.id.apps_access_control_mode_one;
                MaterialRadioButton firstModeButton = (MaterialRadioButton) F5.a_2.i(view, R.id.apps_access_control_mode_one);
                if (firstModeButton != null) {
                    missingId = R.id.apps_access_control_mode_two;
                    MaterialRadioButton secondModeButton = (MaterialRadioButton) F5.a_2.i(view, R.id.apps_access_control_mode_two);
                    if (secondModeButton != null) {
                        LinearLayout linearLayout = (LinearLayout) view;
                        binding = new PreferenceWriter(linearLayout, radioGroup, thirdModeButton, firstModeButton, secondModeButton, linearLayout, 4);
                        i.e(linearLayout, "getRoot(...)");
                        return linearLayout;
                    }
                }
            }
        }
        // Reached when the group or any of the three buttons is absent; missingId names the first
        // one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        iplirPrefs = AppHolder.getSharedStore().component.vpnSettings();
        // The selection is set before the change listener is attached, so the initial setChecked
        // is not passed to AccessControlModeListener.
        updateSelection();
        PreferenceWriter preferenceWriter_var = binding;
        if (preferenceWriter_var == null) {
            i.l("binding");
            throw null;
        }
        AccessControlModeListener listener = new AccessControlModeListener(this);
        RadioGroup radioGroup = (RadioGroup) preferenceWriter_var.modeGroup;
        radioGroup.setOnCheckedChangeListener(listener);
        preferenceWriter_var = binding;
        LinearLayout linearLayout;
        if (preferenceWriter_var == null) {
            i.l("binding");
            throw null;
        }
        else
            linearLayout = (LinearLayout)preferenceWriter_var.editButton;
        // A long press on the row goes to a DebugLongClickListener tagged 1 with this fragment.
        DebugLongClickListener longClickListener = new DebugLongClickListener(1, this);
        linearLayout.setOnLongClickListener(longClickListener);
    }

    /**
     * Precondition: R has run; otherwise throw null raises a NullPointerException.
     */
    public final VpnSettings getIplirPrefs() {
        VpnSettings iplirPrefs = this.iplirPrefs;
        if (iplirPrefs != null) {
            return iplirPrefs;
        }
        i.l("iplirPrefs");
        throw null;
    }

    public final void setEditButtonVisible(boolean visible) {
        // V() is the fragment's view, so this must run after F; if access_control_row is not found
        // nothing changes.
        View editButt = V().findViewById(R.id.access_control_row);
        LinearLayout editButtonLayout = (LinearLayout) editButt;
        if (editButtonLayout != null) {
            editButtonLayout.setEnabled(visible);
            // false both disables the row and removes it from the layout (GONE); true enables and
            // shows it.
            editButtonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateSelection() {
        int initialState = EditableSettingFragment.initialState;
        Context context = W();
        PreferenceWriter initialState_var = binding;
        LinearLayout editButton;
        if (initialState_var == null) {
            i.l("binding");
            throw null;
        }
        else {
            editButton = (LinearLayout)initialState_var.editButton;
        }
        i.e(editButton, "editButton");
        getIplirPrefs();
        // Override flag 3 decides how SettingOverrideHelper styles the row.
        SettingOverrideHelper.applyOverride(context, editButton, VpnSettings.core.getSettingOverride(3));
        getIplirPrefs();
        // Ordinal 0 checks the first button, 1 the second and 2 the third; any other ordinal
        // throws.
        int ordinal = VpnSettings.getAccessControlMode().ordinal();
        PreferenceWriter binding_var = binding;
        CompoundButton checkedRadioButton;
        switch (ordinal) {
            case 0:
                if (binding_var == null) {
                    i.l("binding");
                    throw null;
                }
                checkedRadioButton = (MaterialRadioButton) binding_var.firstModeButton;
                break;
            case 1:
                if (binding_var == null) {
                    i.l("binding");
                    throw null;
                }
                checkedRadioButton = (MaterialRadioButton) binding_var.secondModeButton;
                break;
            case 2:
                if (binding_var == null) {
                    i.l("binding");
                    throw null;
                }
                checkedRadioButton = (MaterialRadioButton) binding_var.thirdModeButton;
                break;
            default:
                throw new c_2(4);
        }
        checkedRadioButton.setChecked(true);
    }
}
