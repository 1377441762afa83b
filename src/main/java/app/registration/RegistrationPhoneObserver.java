/*
 * Callback that the phone-entry screen registers once per observed value, with the index choosing
 * which value it handles. Index 0 takes a Boolean and enables or disables the send button in
 * binding.context. Any other index takes a RegistrationStatus, logs it and shows the progress bar
 * in binding.session while an SMS is requested.
 */
package app.registration;

import android.widget.Button;
import android.widget.ProgressBar;

import app.launch.RegistrationPhoneBinding;

import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationPhoneFragment;

public final class RegistrationPhoneObserver extends R4.j_2 implements Q4.l {
    /** Selects the observed value: 0 is the send-enabled flag, otherwise the registration status. */
    public final int index;
    public final RegistrationPhoneFragment fragment;

    public RegistrationPhoneObserver(RegistrationPhoneFragment registrationPhoneFragment, int index) {
        super(1);
        this.index = index;
        this.fragment = registrationPhoneFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Boolean enabled = (Boolean) obj;
                RegistrationPhoneBinding binding = this.fragment.binding;
                ((Button) binding.context).setEnabled(enabled.booleanValue());
                return D4.m.a;
            default:
                RegistrationStatus it = (RegistrationStatus) obj;
                RegistrationPhoneFragment phoneFragment = this.fragment;
                phoneFragment.logger.debug("status = " + it);
                // REQUEST_SMS also disables the button, so no second request starts from here.
                // Every other status, null included, only hides the progress bar and leaves the
                // button as the Boolean branch last set it.
                if (it == RegistrationStatus.REQUEST_SMS) {
                    RegistrationPhoneBinding binding2 = phoneFragment.binding;
                    ((ProgressBar) binding2.session).setVisibility(0);
                    RegistrationPhoneBinding binding3 = phoneFragment.binding;
                    ((Button) binding3.context).setEnabled(false);
                } else {
                    RegistrationPhoneBinding binding4 = phoneFragment.binding;
                    ((ProgressBar) binding4.session).setVisibility(4);
                }
                return D4.m.a;
        }
    }
}
