/*
 * OnShowListener that wires the positive and negative buttons of an AlertDialog once it is shown.
 * Kind 0 serves an InputDialogFragment and any other kind a NumberInputDialogFragment. AlertDialog
 * buttons are available only after the dialog is shown, which is why the wiring happens here.
 */
package app.policies;

import android.content.DialogInterface;
import android.view.View;

import org.slf4j.Logger;

import R4.i;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final h0.q_2 owner;

    public DialogShowListener(androidx.appcompat.app.AlertDialog alertDialog, h0.q_2 baseDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.owner = baseDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        h0.q_2 baseDialogFragment = this.owner;
        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        switch (this.kind) {
            default: {
                Logger logger = NumberInputDialogFragment.Companion.getLOGGER();
                NumberInputDialogFragment numberInputDialogFragment = (NumberInputDialogFragment) baseDialogFragment;
                i.f(numberInputDialogFragment, "this$0");
                // -1 is DialogInterface.BUTTON_POSITIVE. It starts disabled, and
                // PasswordTextWatcher enables it only while the text has 6 to 32 characters.
                View view = alertDialog.getButton(-1);
                view.setEnabled(false);
                // Setting our own click listener replaces the dialog's default one, so a positive
                // click no longer dismisses automatically and the listener decides when to close.
                // -2 is BUTTON_NEGATIVE.
                view.setOnClickListener(new PolicyDialogClickListener(numberInputDialogFragment, alertDialog));
                alertDialog.getButton(-2).setOnClickListener(new PolicyDialogClickListener(alertDialog, numberInputDialogFragment));
                return;
            }
            case 0: {
                Logger logger = InputDialogFragment.Companion.getLOGGER();
                InputDialogFragment inputDialogFragment = (InputDialogFragment) baseDialogFragment;
                i.f(inputDialogFragment, "this$0");
                View view = alertDialog.getButton(-1);
                view.setEnabled(false);
                // The two PasswordClickListener constructors differ only in argument order.
                // (fragment, dialog) gives kind 0, the password check; (dialog, fragment) gives
                // kind 1, the close action.
                view.setOnClickListener(new PasswordClickListener(inputDialogFragment, alertDialog));
                alertDialog.getButton(-2).setOnClickListener(new PasswordClickListener(alertDialog, inputDialogFragment));
            }
        }
    }
}
