package app.ui.common;

import android.content.DialogInterface;

/**
 * The negative button of the app's confirmation dialogs (kind = which dialog): it only closes the
 * dialog.
 */
public final class NegativeClickAction implements DialogInterface.OnClickListener {
    public final int kind;

    public NegativeClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
