/*
 * Debug setting row for the TUN MTU, whose override flag is core setting 1. A tap opens the shared
 * numeric dialog with getTunMtu, 1500, the row title and a LambdaDispatcher tagged 3; a long tap
 * stores the clamped current MTU in setting 1 with the flag inverted and logs it;
 * onEditButtonUpdated shows getTunMtu on the row.
 */
package ru.meldator.vipnetandroidclient.ui.debug;

import R4.i;

import eldatra.LambdaDispatcher;

import app.vpn.VpnSettings;

import android.widget.TextView;

import com.google.firebase.messaging.q_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class DebugMtuCoreSettingFragment extends EditableSettingFragment {
    public static final Logger logger = LoggerFactory.getLogger(DebugMtuCoreSettingFragment.class);

    @Override
    public final boolean isEditEnabled() {
        getIplirPrefs();
        return VpnSettings.core.getSettingOverride(1);
    }

    @Override
    public final String getTitleText() {
        String string = r(R.string.debug_mtu);
        i.e(string, "getString(...)");
        return string;
    }

    @Override
    public final void onSettingClicked() {
        getIplirPrefs();
        showNumericInputDialog(VpnSettings.getTunMtu(), 1500, R.string.debug_mtu, new LambdaDispatcher(3, this));
    }

    @Override
    public final void onSettingLongClicked() {
        getIplirPrefs();
        getIplirPrefs();
        int mtu = VpnSettings.getTunMtu();

        boolean enable = !isEditEnabled();
        // The stored value is whatever clampMtu returns for the current MTU, not the raw reading.
        int mtuValue = VpnSettings.clampMtu(mtu);

        VpnSettings.core.setIntSetting(1, mtuValue, enable);
        // Boxed for the SLF4J placeholder in the log call.
        Integer num = mtuValue;
        VpnSettings.log.debug("TUN MTU: {}", num);
    }

    @Override
    public final void onEditButtonUpdated() {
        q_2 binding = getBinding();
        getIplirPrefs();
        String value = String.valueOf(VpnSettings.getTunMtu());
        ((TextView) binding.d).setText(value);
    }
}
