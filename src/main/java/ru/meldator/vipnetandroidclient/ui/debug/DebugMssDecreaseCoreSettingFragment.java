/*
 * Debug setting row for the MSS decrease, read as int setting 2 of the core with its override flag
 * at the same index. A tap opens the shared numeric dialog with the current value, 0, the row
 * title and a LambdaDispatcher tagged 2; a long tap passes the current value back to
 * setMssDecrease with the flag inverted; onEditButtonUpdated shows the value on the row.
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

public final class DebugMssDecreaseCoreSettingFragment extends EditableSettingFragment {
    public static final Logger logger = LoggerFactory.getLogger(DebugMssDecreaseCoreSettingFragment.class);

    @Override
    public final boolean isEditEnabled() {
        getIplirPrefs();
        return VpnSettings.core.getSettingOverride(2);
    }

    @Override
    public final String getTitleText() {
        String string = r(R.string.debug_mss_decrease);
        i.e(string, "getString(...)");
        return string;
    }

    @Override
    public final void onSettingClicked() {
        getIplirPrefs();
        showNumericInputDialog(VpnSettings.core.getIntSetting(2), 0, R.string.debug_mss_decrease, new LambdaDispatcher(2, this));
    }

    @Override
    public final void onSettingLongClicked() {
        getIplirPrefs();
        getIplirPrefs();
        // The value is read before the call and passed back as is; the second argument is the
        // inverse of isEditEnabled.
        VpnSettings.setMssDecrease(VpnSettings.core.getIntSetting(2), !isEditEnabled());
    }

    @Override
    public final void onEditButtonUpdated() {
        q_2 binding = getBinding();
        getIplirPrefs();
        String value = String.valueOf(VpnSettings.core.getIntSetting(2));
        ((TextView) binding.d).setText(value);
    }
}
