package app.biometric;

import android.content.Context;

/** The fingerprint dialog: its context (null once detached) and the model of what it shows. */
public interface FingerprintHolder {
    Context currentContext();

    DialogModel getDialogModel();

    /** State and help text of the fingerprint dialog. */
    interface DialogModel {
        void setDialogState(int state);

        void setHelpMessage(CharSequence message);
    }
}
