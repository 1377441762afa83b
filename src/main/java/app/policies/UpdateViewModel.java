package app.policies;

import androidx.lifecycle.C_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The state the policies authorization screen shares with its dialogs: loading and finished
 * (applying or installing a policy), busy (a password dialog is up), the message to show and the
 * last update error.
 */
public final class UpdateViewModel extends androidx.lifecycle.V_2 {
    public static final Logger logger = LoggerFactory.getLogger(UpdateViewModel.class);

    public final C_2 loading = new C_2(Boolean.FALSE);
    public final C_2 finished = new C_2(Boolean.FALSE);
    public final C_2 busy = new C_2(Boolean.FALSE);
    public final C_2 message = new C_2("");
    public final C_2 updateError = new C_2();
}
