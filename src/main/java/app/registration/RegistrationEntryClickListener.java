/*
 * Click handler shared by the registration entry screen's views, with the index fixed at
 * construction choosing what every click does. Index 0 reaches the hosting RegistrationActivity's
 * binding and opens its drawer, and any other index passes R.id.reg_phone to j on what U5.c_2.i
 * returns for the fragment.
 */
package app.registration;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.version.library.AppHolder;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationActivity;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationEntryFragment;

public final class RegistrationEntryClickListener implements View.OnClickListener {
    /** Selects the action: 0 opens the drawer, anything else goes to the phone step. */
    public final int index;
    public final RegistrationEntryFragment fragment;

    public RegistrationEntryClickListener(RegistrationEntryFragment registrationEntryFragment, int index) {
        this.index = index;
        this.fragment = registrationEntryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RegistrationEntryFragment entryFragment = this.fragment;
                // The cast throws ClassCastException unless the fragment's V() result is a
                // RegistrationActivity, and binding.value must hold a DrawerLayout for the next
                // cast to pass.
                AppHolder binding = ((RegistrationActivity) entryFragment.V()).binding;
                ((DrawerLayout) binding.value).openDrawer(8388611);
                return;
            default:
                RegistrationEntryFragment registrationEntryFragment = this.fragment;
                U5.c_2.i(registrationEntryFragment).j(R.id.reg_phone);
                return;
        }
    }
}
