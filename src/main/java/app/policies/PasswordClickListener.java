/*
 * Handles the two buttons of an InputDialogFragment's AlertDialog; constructor argument order
 * picks the action. Kind 0 checks the typed text with VpnCore.checkAp and sets the shared
 * RecoveryPasswordChecker's lock. It then resets or increments the attempt count and either closes
 * the dialog or shows an error and clears the input. Kind 1 closes the dialog and sets busy to
 * false.
 */
package app.policies;

import android.view.View;
import android.widget.EditText;

import app.auth.RecoveryPasswordChecker;
import app.settings.binding.SettingsBinding;
import app.version.library.AppHolder;
import app.vpn.VpnCore;

import com.google.android.material.textfield.TextInputLayout;

import org.slf4j.Logger;

import R4.i;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.R;

public final class PasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final InputDialogFragment owner;

    public PasswordClickListener(InputDialogFragment inputDialogFragment, androidx.appcompat.app.AlertDialog alertDialog) {
        // Argument order (fragment, dialog) gives kind 0, the password check on the positive
        // button.
        this.kind = 0;
        this.owner = inputDialogFragment;
        this.dialog = alertDialog;
    }

    public PasswordClickListener(androidx.appcompat.app.AlertDialog alertDialog, InputDialogFragment inputDialogFragment) {
        // Argument order (dialog, fragment) gives kind 1, the close on the negative button.
        this.kind = 1;
        this.dialog = alertDialog;
        this.owner = inputDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        InputDialogFragment inputDialogFragment = this.owner;
        androidx.appcompat.app.AppCompatDialog dialogInterface = this.dialog;
        switch (this.kind) {
            default: {
                Logger logger = InputDialogFragment.Companion.getLOGGER();
                i.f(inputDialogFragment, "this$0");
                dialogInterface.dismiss();
                UpdateViewModel updateViewModel = (UpdateViewModel) inputDialogFragment.getViewModel();
                // ButtonClickListener refuses to open another password dialog while its view
                // model's busy is true, so closing must clear it.
                updateViewModel.busy.j(Boolean.FALSE);
                return;
            }
            case 0: {
                Logger logger = InputDialogFragment.Companion.getLOGGER();
                i.f(inputDialogFragment, "this$0");
                // If the shared core is null, the click ends in an exception instead of counting
                // as a wrong password; the controller lookups below behave the same way.
                VpnCore vpnCore = AppHolder.getSharedStore().preferences.core();
                if (vpnCore == null) {
                    i.l("core");
                    throw null;
                }
                // checkAp receives the bytes Utils.getUTF8bytes makes from the fragment's current
                // text. Its result drives the lock state, the counter and whether the dialog
                // closes.
                boolean checkAp = vpnCore.checkAp(Utils.getUTF8bytes(inputDialogFragment.getText()));
                RecoveryPasswordChecker recoveryPasswordChecker = AppHolder.getSharedStore().preferences.policiesAuthorizationController();
                if (recoveryPasswordChecker == null) {
                    i.l("policiesAuthController");
                    throw null;
                }
                // A correct password unlocks and a wrong one locks, before the attempt counter is
                // touched.
                recoveryPasswordChecker.setLocked(!checkAp);
                if (checkAp) {
                    RecoveryPasswordChecker recoveryPasswordChecker2 = AppHolder.getSharedStore().preferences.policiesAuthorizationController();
                    if (recoveryPasswordChecker2 == null) {
                        i.l("policiesAuthController");
                        throw null;
                    }
                    // Success resets the stored attempt count to 0. Failure records one more
                    // failed attempt and shows settings_password_wrong on the tertiary layout.
                    recoveryPasswordChecker2.tracker.saveAttemptCount(0);
                } else if (!checkAp) {
                    RecoveryPasswordChecker recoveryPasswordChecker2 = AppHolder.getSharedStore().preferences.policiesAuthorizationController();
                    if (recoveryPasswordChecker2 == null) {
                        i.l("policiesAuthController");
                        throw null;
                    }
                    recoveryPasswordChecker2.tracker.recordFailedAttempt();
                    SettingsBinding settingsBinding = inputDialogFragment.binding;
                    if (settingsBinding == null) {
                        i.l("binding");
                        throw null;
                    }
                    String string3 = inputDialogFragment.q().getString(R.string.settings_password_wrong);
                    ((TextInputLayout) settingsBinding.tertiary).setError(string3);
                }
                // On success, busy is cleared and the dialog closes. On failure the dialog stays
                // open with its error, and only the secondary EditText is emptied for another try.
                if (checkAp) {
                    UpdateViewModel updateViewModel = (UpdateViewModel) inputDialogFragment.getViewModel();
                    updateViewModel.busy.j(Boolean.FALSE);
                    dialogInterface.dismiss();
                    return;
                }
                SettingsBinding settingsBinding = inputDialogFragment.binding;
                if (settingsBinding == null) {
                    i.l("binding");
                    throw null;
                }
                ((EditText) settingsBinding.secondary).getText().clear();
            }
        }
    }
}
