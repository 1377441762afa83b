/*
 * Debug row that shows the active coordinator ID next to a reset button. F inflates the row and
 * builds the binding; R takes the VPN core, a status store and VPN settings from the shared
 * component, sets the button and title texts, fills the value and installs the click listener.
 * updateCoordinatorText formats the ID and shows it only when it is non-empty and the main status
 * is not NO_DST, so core, statusPrefs and binding must all be set before it runs.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;

import app.settings.binding.ExtraInfoDao;
import app.debug.ActionClickListener2;
import di.AppComponent;
import app.version.library.AppHolder;
import app.vpn.state.VpnStatus;
import app.vpn.VpnCore;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import h0.y_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.DstUtils;
import ru.meldator.vipnetandroidclient.R;

public final class DebugButtonResetActiveCoordinatorFragment extends y_2 {
    public final Logger logger = LoggerFactory.getLogger(DebugButtonResetActiveCoordinatorFragment.class);

    /**
     * Set in F and read by R and updateCoordinatorText; each read throws if F has not run.
     */
    public ExtraInfoDao binding;

    public VpnCore core;

    /**
     * Filled in R from the component's sessionStore; read to decide whether the ID is shown.
     */
    public VpnStatusStore statusPrefs;

    public VpnSettings iplirPrefs;

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        // Not attached here; the returned root is attached by the caller.
        View view = inflater.inflate(R.layout.debug_switch_button, container, false);
        int missingId = R.id.reset_button;
        MaterialButton resetButton = (MaterialButton) F5.a_2.i(view, R.id.reset_button);
        if (resetButton != null) {
            missingId = R.id.title_text;
            TextView titleText = (TextView) F5.a_2.i(view, R.id.title_text);
            if (titleText != null) {
                missingId = R.id.value_text;
                TextView valueText = (TextView) F5.a_2.i(view, R.id.value_text);
                if (valueText != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ExtraInfoDao(root, resetButton, titleText, valueText);

                    return root;
                }
            }
        }
        // Reached when any of the three required views is absent; missingId names the first one
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        AppComponent component = AppHolder.getSharedStore().component;
        core = component.vpnCore();
        statusPrefs = component.sessionStore();
        iplirPrefs = component.vpnSettings();
        ((MaterialButton) binding.resetButton).setText(R.string.debug_reset);
        ((TextView) binding.titleText).setText(R.string.debug_reset_active_coordinator);

        // Runs after the texts are set and before the listener is installed, so the row shows the
        // current ID from the start.
        updateCoordinatorText();

        ((MaterialButton) binding.resetButton).setOnClickListener(new ActionClickListener2(4, this));
    }

    public final void updateCoordinatorText() {
        VpnCore vpnCore = core;
        if (vpnCore == null) {
            i.l("core");
            throw null;
        }
        // The ID is rendered in hexadecimal before DstUtils.canonizeId formats it; for example 26
        // becomes "1a", and a negative ID gives all 16 hex digits of its two's-complement form.
        String idText = DstUtils.canonizeId(Long.toHexString(vpnCore.getActiveCoordinatorId()));
        ExtraInfoDao extraInfoDao = binding;
        if (extraInfoDao == null) {
            i.l("binding");
            throw null;
        }
        ((TextView) extraInfoDao.valueText).setText(idText);
        ExtraInfoDao extraInfoDao2 = binding;
        if (extraInfoDao2 == null) {
            i.l("binding");
            throw null;
        }
        // The check reads the text back from the view rather than using idText.
        CharSequence idTextVar = ((TextView) extraInfoDao2.valueText).getText();
        i.e(idTextVar, "getText(...)");
        // Visible (0) only with non-empty text and a main status other than NO_DST; every other
        // path falls through to GONE (8) below.
        if (idTextVar.length() != 0) {
            VpnStatusStore vpnStatusStore = statusPrefs;
            if (vpnStatusStore == null) {
                i.l("statusPrefs");
                throw null;
            }
            if (vpnStatusStore.getMainStatus() != VpnStatus.NO_DST) {
                ExtraInfoDao extraInfoDao3 = binding;
                if (extraInfoDao3 == null) {
                    i.l("binding");
                    throw null;
                }
                ((TextView) extraInfoDao3.valueText).setVisibility(0);
                return;
            }
        }
        ExtraInfoDao extraInfoDao4 = binding;
        if (extraInfoDao4 == null) {
            i.l("binding");
            throw null;
        }
        ((TextView) extraInfoDao4.valueText).setVisibility(8);
    }
}
