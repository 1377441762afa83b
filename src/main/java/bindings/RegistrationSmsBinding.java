package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

/**
 * The views of registration_sms (the SMS code step of registration). The code field is reached as
 * codeInput, smsCodeInput and smsInput, its layout as codeLayout and smsCodeLayout.
 */
public final class RegistrationSmsBinding {
    public final ConstraintLayout root;
    public final View toolbar;
    public final View codeInput;
    public final View smsCodeInput;
    public final View smsInput;
    public final View codeLayout;
    public final View smsCodeLayout;
    public final View submitButton;
    public final View resendButton;
    public final View timerText;
    public final View progress;

    public RegistrationSmsBinding(ConstraintLayout root, InsetsToolBar toolbar, EditText codeInput,
                                  TextInputLayout codeLayout, Button submitButton, Button resendButton,
                                  TextView timerText, ProgressBar progress) {
        this.root = root;
        this.toolbar = toolbar;
        this.codeInput = codeInput;
        this.smsCodeInput = codeInput;
        this.smsInput = codeInput;
        this.codeLayout = codeLayout;
        this.smsCodeLayout = codeLayout;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.timerText = timerText;
        this.progress = progress;
    }
}
