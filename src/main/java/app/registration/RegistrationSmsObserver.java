/*
 * Callback that the SMS-code screen registers for three observed values, chosen by the constructor
 * index. Index 0 enables the submit button from a Boolean. Index 1 reacts to a RegistrationStatus
 * by toggling the progress bar and buttons, then uses RegistrationStatusMapping either to move on,
 * to mark the code invalid, or to start the activity StartActivityResolver picks. Any other index
 * turns the resend-timer seconds into countdown text or the resend button. All three branches
 * write only to views in the fragment's binding.
 */
package app.registration;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import bindings.RegistrationSmsBinding;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import app.ui.nav.StartActivityResolver;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationSmsFragment;

public final class RegistrationSmsObserver extends R4.j_2 implements Q4.l {
    /** Selects the observed value: 0 is the send-enabled flag, 1 the registration status, otherwise the resend timer. */
    public final int index;
    public final RegistrationSmsFragment fragment;

    public RegistrationSmsObserver(RegistrationSmsFragment registrationSmsFragment, int index) {
        super(1);
        this.index = index;
        this.fragment = registrationSmsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        RegistrationSmsBinding binding;
        switch (this.index) {
            case 0:
                Boolean enabled = (Boolean) obj;
                RegistrationSmsBinding binding2 = this.fragment.binding;
                ((Button) binding2.submitButton).setEnabled(enabled.booleanValue());
                return D4.m.a;
            case 1:
                RegistrationStatus it = (RegistrationStatus) obj;
                RegistrationSmsFragment smsFragment = this.fragment;
                smsFragment.logger.debug("status = " + it);
                // FINISHING and REQUEST_SMS are the statuses set just before a task is launched,
                // so submit is disabled and resend is hidden. Other statuses, null too, only hide
                // the progress bar, and nothing here turns submit back on, which is left to the
                // Boolean branch.
                if (it == RegistrationStatus.FINISHING || it == RegistrationStatus.REQUEST_SMS) {
                    RegistrationSmsBinding binding3 = smsFragment.binding;
                    ((ProgressBar) binding3.progress).setVisibility(0);
                    RegistrationSmsBinding binding4 = smsFragment.binding;
                    ((Button) binding4.submitButton).setEnabled(false);
                    RegistrationSmsBinding binding5 = smsFragment.binding;
                    ((Button) binding5.resendButton).setVisibility(4);
                } else {
                    RegistrationSmsBinding binding6 = smsFragment.binding;
                    ((ProgressBar) binding6.progress).setVisibility(4);
                }
                // Null maps to -1 and statuses outside ordinals 5, 6 and 7 map to 0, so both fall
                // to default. Ordinal 5 gives case 1, 6 gives case 2 and 7 gives case 3, as set in
                // RegistrationStatusMapping.
                switch (it == null ? -1 : RegistrationStatusMapping.ordinalToCase[it.ordinal()]) {
                    case 1:
                        U5.c_2.i(smsFragment).j(R.id.app_password);
                        break;
                    // The rejected code is cleared and focused. Resend is offered again only if
                    // the timer has already reached zero or below, and while it still counts the
                    // countdown branch keeps resend hidden.
                    case 2:
                        RegistrationSmsBinding binding7 = smsFragment.binding;
                        ((EditText) binding7.codeInput).setText("");
                        RegistrationSmsBinding binding8 = smsFragment.binding;
                        ((EditText) binding8.codeInput).requestFocus();
                        RegistrationSmsBinding binding9 = smsFragment.binding;
                        ((TextInputLayout) binding9.codeLayout).setError(smsFragment.r(R.string.sms_invalid));
                        Object remaining = smsFragment.getViewModel().resendTimer.d();
                        if (((Number) remaining).intValue() <= 0) {
                            RegistrationSmsBinding binding10 = smsFragment.binding;
                            ((Button) binding10.resendButton).setVisibility(0);
                            break;
                        }
                        break;
                    case 3:
                        // The Intent comes from activityRouter with the current activity as its
                        // context. The current activity is finished right after the start, so back
                        // does not return to it.
                        k.i activity = smsFragment.V();
                        StartActivityResolver startActivityResolver = smsFragment.activityRouter;
                        activity.startActivity(startActivityResolver.resolveStartIntent(activity));
                        activity.finish();
                        break;
                    default:
                        String str = "skip status = " + it;
                        smsFragment.logger.debug(str);
                        break;
                }
                return D4.m.a;
            default:
                Integer value = (Integer) obj;
                int seconds = value.intValue();
                RegistrationSmsFragment timerFragment = this.fragment;
                // Positive seconds hide resend and show the countdown. Zero shows resend and hides
                // the text. Negative values, such as the initial -1, hide both.
                if (seconds > 0) {
                    RegistrationSmsBinding binding11 = timerFragment.binding;
                    ((Button) binding11.resendButton).setVisibility(4);
                    RegistrationSmsBinding binding12 = timerFragment.binding;
                    ((TextView) binding12.timerText).setVisibility(0);
                    RegistrationSmsBinding binding13 = timerFragment.binding;
                    String fmt = timerFragment.r(R.string.repeat_sms_now);
                    Object[] objArr = new Object[1];
                    // Remaining time as m:ss
                    String str2;
                    if (seconds > 0) {
                        // For example, 125 gives mins 2 and seconds 5, shown as "2:05"; 60 gives
                        // "1:00"; 45 gives "0:45", since seconds under 10 get a leading zero.
                        int mins = seconds / 60;
                        seconds -= mins * 60;
                        StringBuilder sb = new StringBuilder();
                        sb.append(mins > 0 ? mins + ":" : "0:");
                        sb.append(seconds > 0 ? seconds > 9 ? String.valueOf(seconds) : "0" + seconds : "00");
                        str2 = sb.toString();
                    } else {
                        str2 = "0:00";
                    }
                    objArr[0] = str2;
                    // String.format puts the m:ss text into the one argument slot of the
                    // repeat_sms_now string, using the default locale.
                    String text = String.format(fmt, Arrays.copyOf(objArr, objArr.length));
                    ((TextView) binding13.timerText).setText(text);
                } else if (value.intValue() == 0) {
                    RegistrationSmsBinding binding14 = timerFragment.binding;
                    ((Button) binding14.resendButton).setVisibility(0);
                    binding = timerFragment.binding;
                    ((TextView) binding.timerText).setVisibility(4);
                } else if (value.intValue() < 0) {
                    RegistrationSmsBinding binding15 = timerFragment.binding;
                    ((Button) binding15.resendButton).setVisibility(4);
                    binding = timerFragment.binding;
                    ((TextView) binding.timerText).setVisibility(4);
                }
                return D4.m.a;
        }
    }
}
