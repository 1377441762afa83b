/*
 * Click handler for the registration error screen, one instance per button, with the constructor's
 * index picking the action. Index 0 opens the drawer held in the host RegistrationActivity's
 * binding, 1 returns to R.id.reg_phone the same way the entry screen does, and any other value
 * starts ManualReportActivity.
 */
package app.registration;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.version.library.AppHolder;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationActivity;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationErrorFragment;
import ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity;

public final class RegistrationErrorClickListener implements View.OnClickListener {
    /** Selects the action: 0 opens the drawer, 1 goes back to the phone step, otherwise opens a manual report. */
    public final int index;
    public final RegistrationErrorFragment fragment;

    public RegistrationErrorClickListener(RegistrationErrorFragment registrationErrorFragment, int index) {
        this.index = index;
        this.fragment = registrationErrorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RegistrationErrorFragment errorFragment = this.fragment;
                // V() must return a RegistrationActivity whose binding.value is a DrawerLayout, or
                // one of the two casts throws ClassCastException.
                AppHolder binding = ((RegistrationActivity) errorFragment.V()).binding;
                ((DrawerLayout) binding.value).openDrawer(8388611);
                return;
            case 1:
                RegistrationErrorFragment retryFragment = this.fragment;
                U5.c_2.i(retryFragment).j(R.id.reg_phone);
                return;
            default:
                RegistrationErrorFragment registrationErrorFragment = this.fragment;
                // The Intent is built from the fragment's k() result and handed to c0. Every index
                // other than 0 and 1 ends here, negative ones included.
                registrationErrorFragment.c0(new Intent(registrationErrorFragment.k(), ManualReportActivity.class));
                return;
        }
    }
}
