package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import h0.q_2;

/**
 * An info dialog with one message and an OK button; onClosed runs when it goes away.
 */
public final class InfoDialog extends q_2 {
    public Q4.a_2 onClosed;

    public InfoDialog() {
    }

    public InfoDialog(String message, Q4.a_2 onClosed) {
        this.onClosed = onClosed;
        Bundle args = new Bundle();
        args.putString("message", message);
        Z(args);
    }

    @Override
    public final Dialog g0(Bundle savedInstanceState) {
        return new AlertDialog.Builder(W())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onClosed != null) {
            onClosed.invoke();
        }
    }
}
