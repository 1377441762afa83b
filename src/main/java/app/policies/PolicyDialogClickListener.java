/*
 * Handles a button in the number input dialog in one of two ways, picked by which constructor
 * built the listener. Kind 0 checks the owner's entered text as a recovery password. A match
 * clears busy in the view model and dismisses the dialog; a miss shows an error and empties the
 * input, so the dialog stays open. Kind 1 dismisses the dialog and then clears busy.
 */
package app.policies;

import android.view.View;
import android.widget.EditText;

import app.auth.RecoveryPasswordChecker;
import app.settings.binding.SettingsBinding;
import app.version.library.AppHolder;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;

import org.slf4j.Logger;
import ru.meldator.vipnetandroidclient.R;

public final class PolicyDialogClickListener implements View.OnClickListener {
    public final NumberInputDialogFragment owner;
    public final AlertDialog dialog;
    /**
     * 0 comes from the owner-first constructor and 1 from the dialog-first one, so argument order
     * alone selects the behavior.
     */
    public final int kind;


    /**
     * Creates a listener that checks the entered recovery password.
     *
     * @param owner       the NumberInputDialogFragment that owns this dialog.
     * @param dialog AlertDialog that displays the dialog.
     */
    public PolicyDialogClickListener(NumberInputDialogFragment owner , AlertDialog dialog) {
        this.kind = 0;
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Creates a listener that closes the dialog.
     *
     * @param dialog       the AlertDialog that displays the dialog.
     * @param owner        the NumberInputDialogFragment that owns this dialog.
     */
    public PolicyDialogClickListener(AlertDialog dialog, NumberInputDialogFragment owner) {
        this.kind = 1;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NumberInputDialogFragment owner = this.owner;
        AppCompatDialog dialog = this.dialog;

        switch (this.kind) {
            case 0: {
                Logger logger = NumberInputDialogFragment.Companion.getLOGGER();
                R4.i.f(owner, "this$0");
                // The controller is fetched from the shared store on every click; a null result
                // ends in the throw that follows.
                RecoveryPasswordChecker recoveryPasswordChecker = AppHolder.getSharedStore().preferences.policiesAuthorizationController();
                if (recoveryPasswordChecker == null) {
                    R4.i.l("policiesAuthController");
                    throw null;
                }
                boolean verifyRecoveryPassword = recoveryPasswordChecker.verifyRecoveryPassword(owner.getText().toString());
                // On a miss the error is set on the tertiary layout and the secondary text is
                // cleared. The method then returns without dismissing, so the user can retry.
                if (!verifyRecoveryPassword) {
                    SettingsBinding settingsBinding = owner.binding;
                    if (settingsBinding == null) {
                        R4.i.l("binding");
                        throw null;
                    }
                    String string = owner.q().getString(R.string.settings_password_wrong);
                    ((TextInputLayout) settingsBinding.tertiary).setError(string);
                }
                // busy is set to false only after a correct password, and before the dialog is
                // dismissed.
                if (verifyRecoveryPassword) {
                    ((UpdateViewModel) owner.getViewModel()).busy.j(Boolean.FALSE);
                    dialog.dismiss();
                    return;
                } else {
                    SettingsBinding settingsBinding2 = owner.binding;
                    if (settingsBinding2 != null) {
                        ((EditText) settingsBinding2.secondary).getText().clear();
                        return;
                    } else {
                        R4.i.l("binding");
                        throw null;
                    }
                }
            }

            case 1: {
                Logger logger2 = NumberInputDialogFragment.Companion.getLOGGER();
                R4.i.f(owner, "this$0");
                // The order is reversed from kind 0: the dialog is dismissed first, then busy is
                // set to false.
                dialog.dismiss();
                ((UpdateViewModel) owner.getViewModel()).busy.j(Boolean.FALSE);
            }

        }
    }
}
