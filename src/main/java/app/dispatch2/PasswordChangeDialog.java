package app.dispatch2;

import app.ui2.ProfileInfoFragment;

import B1.y_2;

import android.app.Dialog;
import android.os.Bundle;

import h0.q_2;

import kotlin.jvm.internal.Intrinsics;
import ru.meldator.vipnetandroidclient.R;

/**
 * Alert dialog whose two buttons map to DialogButtonListener kinds 0 and 1. message is always
 * empty.
 */
public final class PasswordChangeDialog extends q_2 {
    public final String message;
    public ProfileInfoFragment presenter;
    public final String title;

    /**
     * A no-argument constructor lets the framework recreate the dialog (rotation, restored
     * process). It has no presenter, so the recreated dialog closes in D.
     */
    public PasswordChangeDialog() {
        this("");
    }

    public PasswordChangeDialog(String title) {
        this.title = title;
        this.message = "";
    }

    /** A dialog recreated without its presenter closes; the menu item shows it again. */
    @Override
    public final void D(Bundle bundle) {
        if (this.presenter == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog g0(Bundle bundle) {
        i0(false);
        // presenter must be assigned before the dialog is built, so a missing presenter fails here
        // rather than on a later click.
        Intrinsics.checkNotNull(this.presenter);
        y_2 alertBuilder = new y_2(V());
        String messageText = this.message;
        k.b alertParams = (k.b) alertBuilder.c;
        alertParams.e = messageText;
        alertParams.g = this.title;
        alertBuilder.g(R.string.cancel, new DialogButtonListener(this, 0));
        alertBuilder.h(R.string.notification_action_turn_on, new DialogButtonListener(this, 1));
        return alertBuilder.a();
    }
}
