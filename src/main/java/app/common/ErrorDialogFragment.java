/*
 * Supplies the dialog this fragment shows: a preset alertDialog if one was assigned, otherwise a
 * blank AlertDialog that is created once and reused. Cancel events go to an optional listener.
 */
package app.common;

import dagger.internal.Preconditions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import fragment.BaseDialogFragment;

public class ErrorDialogFragment extends BaseDialogFragment {
    public AlertDialog alertDialog;
    public AlertDialog defaultDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (this.alertDialog == null) {
            // With no preset dialog, the fragment stops showing its dialog itself. The blank
            // defaultDialog is still returned, so onCreateDialog never returns null.
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                Context context = this.getContext();
                Preconditions.checkNotNullFromComponent(context);
                this.defaultDialog = new AlertDialog.Builder(context).create();
            }
            return this.defaultDialog;
        } else {
            return this.alertDialog;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }

    }
}
