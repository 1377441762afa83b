/*
 * Chooses the Intent for the first screen to show. When the main status is anything other than
 * NO_DST the answer is MainActivity; otherwise it is one of four setup screens. dstStore must be
 * set before resolveStartIntent is called. settings is needed whenever the status is NO_DST, and
 * regsys only when registrationEnabledPref is true.
 */
package app.ui.nav;

import app.vpn.FeatureFlags;
import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;

import android.content.Intent;

import ru.meldator.caltalio.regsys.RegsysManager;
import ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupDisabledActivity;
import ru.meldator.vipnetandroidclient.ui.keysetup.OpenDstActivity;
import ru.meldator.vipnetandroidclient.ui.main.MainActivity;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationActivity;

/** Chooses the first screen to show depending on key and registration state. */
public final class StartActivityResolver {
    public VpnStatusStore dstStore;
    public RegsysManager regsys;
    public FeatureFlags settings;

    public final Intent resolveStartIntent(k.i activity) {
        Intent intent;
        if (this.dstStore.getMainStatus() == VpnStatus.NO_DST) {
            // Because && short-circuits, checkRegistration runs only when registrationEnabledPref
            // is true. For example, a pref of true with checkRegistration returning false gives
            // RegistrationActivity.
            final boolean firstRun = this.settings.prefs.getBoolean("registrationEnabledPref", false) && !this.regsys.checkRegistration();
            if (firstRun) {
                intent = new Intent(activity, RegistrationActivity.class);
            } else if (this.settings.isUiRestricted()) {
                intent = new Intent(activity, ManualKeysetupDisabledActivity.class);
            } else if (activity.getIntent().getData() != null) {
                intent = new Intent(activity, ManualKeysetupActivity.class);
                // Only this branch passes the launching intent to
                // OpenDstActivity.mergeIntentExtras. Its data is not set on the new Intent here.
                OpenDstActivity.mergeIntentExtras(intent, activity.getIntent());
            } else {
                intent = new Intent(activity, KeysetupActivity.class);
            }
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        return intent;
    }
}
