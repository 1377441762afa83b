/*
 * Click handler for the SMS-code screen, with the constructor index choosing the action. Index 0
 * returns to R.id.reg_phone, 1 submits the entered code through the view model, and any other
 * index asks for a new SMS and empties the code field.
 */
package app.registration;

import a5.C_2;
import a5.v_2;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.P_2;

import bindings.RegistrationSmsBinding;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationSmsFragment;

public final class RegistrationSmsClickListener implements View.OnClickListener {
    /** Selects the action: 0 goes back to the phone step, 1 submits the code, otherwise requests a new SMS. */
    public final int index;
    public final RegistrationSmsFragment fragment;

    public RegistrationSmsClickListener(RegistrationSmsFragment registrationSmsFragment, int index) {
        this.index = index;
        this.fragment = registrationSmsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RegistrationSmsFragment smsFragment = this.fragment;
                U5.c_2.i(smsFragment).j(R.id.reg_phone);
                return;
            case 1:
                RegistrationSmsFragment submitFragment = this.fragment;
                RegistrationViewModel viewModel = submitFragment.getViewModel();
                // FINISHING is set before the task is launched, so RegistrationSmsObserver shows
                // the progress bar, disables submit and hides resend while the code is being
                // checked.
                viewModel.status.j(RegistrationStatus.FINISHING);
                // The entered code is kept out of the log
                String message = "sms = ***";
                viewModel.log.debug(message);
                v_2.m(P_2.g(viewModel), C_2.b, null, new SubmitSmsTask(viewModel, null), 2);
                return;
            default:
                RegistrationSmsFragment resendFragment = this.fragment;
                // requestSms sets REQUEST_SMS and cancels any earlier SMS job before it starts new
                // tasks. Clearing the field afterwards drops any code typed for the earlier SMS.
                resendFragment.getViewModel().requestSms();
                RegistrationSmsBinding binding = resendFragment.binding;
                ((EditText) binding.codeInput).setText("");
                return;
        }
    }
}
