/*
 * Click handler for the phone-entry screen, whose constructor index picks one of two actions.
 * Index 0 passes R.id.session_info to j on U5.c_2.i(fragment). Any other index asks the view model
 * for an SMS, resets its resend timer and then moves on to R.id.reg_sms.
 */
package app.registration;

import android.view.View;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationPhoneFragment;

public final class RegistrationPhoneClickListener implements View.OnClickListener {
    /** Selects the action: 0 opens the session info, otherwise requests an SMS and goes to the SMS step. */
    public final int index;
    public final RegistrationPhoneFragment fragment;

    public RegistrationPhoneClickListener(RegistrationPhoneFragment registrationPhoneFragment, int index) {
        this.index = index;
        this.fragment = registrationPhoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RegistrationPhoneFragment phoneFragment = this.fragment;
                U5.c_2.i(phoneFragment).j(R.id.session_info);
                return;
            default:
                RegistrationPhoneFragment requestFragment = this.fragment;
                requestFragment.getViewModel().requestSms();
                // RegistrationSmsObserver reads -1 as hiding both the resend button and the
                // countdown text, so the SMS screen opens with neither shown.
                requestFragment.getViewModel().resendTimer.h(-1);
                U5.c_2.i(requestFragment).j(R.id.reg_sms);
                return;
        }
    }
}
