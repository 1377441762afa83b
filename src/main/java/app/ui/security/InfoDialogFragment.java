package app.ui.security;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.status2.AuthCancelAction;
import app.ui.settings.DialogActionListener;

import h0.q_2;

import util.key.AlertBuilder;
import ru.meldator.vipnetandroidclient.R;

/**
 * A message with a close button (the status screen's notices of multi-factor authentication);
 * closing it runs the action it was given.
 */
public final class InfoDialogFragment extends q_2 {
    public final String message;
    public final Q4.a_2 action;

    /** For re-creation by the fragment manager: no message, closing does nothing more. */
    public InfoDialogFragment() {
        this("", AuthCancelAction.NONE);
    }

    public InfoDialogFragment(String message, Q4.a_2 action) {
        this.message = message;
        this.action = action;
    }

    @Override
    public final Dialog g0(Bundle savedInstanceState) {
        Context context = V();
        AlertBuilder builder = new AlertBuilder(context);
        k.b alertParams = (k.b) builder.params;
        alertParams.l = false;
        alertParams.g = this.message;
        builder.setPositiveButton(R.string.close, new DialogActionListener(1, this.action));
        return builder.build();
    }
}
