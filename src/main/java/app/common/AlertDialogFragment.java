/*
 * Hosts an AlertDialog inside a DialogFragment. onCreateDialog returns a preassigned alertDialog
 * when one is set; otherwise it builds one empty dialog from the host activity once and reuses it.
 * Cancel events go to an optional cancelListener.
 */
package app.common;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog createdDialog;

    public AlertDialogFragment() {}

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (alertDialog != null) {
            return alertDialog;
        }
        // This line is reached only on the fallback path. Turning off showsDialog there means the
        // fragment does not show the lazily built dialog itself.
        setShowsDialog(false);
        if (createdDialog == null) {
            Activity activity = getActivity();
            Preconditions.checkNotNullFromComponent(activity);
            createdDialog = new AlertDialog.Builder(activity).create();
        }
        return createdDialog;
    }

    public AlertDialogFragment(int unused) {}
}
