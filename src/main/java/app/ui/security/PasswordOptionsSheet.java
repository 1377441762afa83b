package app.ui.security;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.status2.StatusFragment2;

import h0.q_2;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.password.changepsw.ChangePasswordActivity;

import util.key.AlertBuilder;

/**
 * Offered once by the status screen while the VPN runs with the key storage unlocked: asks the
 * user to change the password; accepting opens the password change through the status screen's
 * launcher (whose result starts the VPN again when it can).
 */
public final class PasswordOptionsSheet extends q_2 {
    /** The status screen that shows the offer. */
    public StatusFragment2 activity;

    @Override
    public final Dialog g0(Bundle savedInstanceState) {
        Context context = V();
        AlertBuilder builder = new AlertBuilder(context);
        builder.setMessage(R.string.change_password_notice);
        builder.setPositiveButton(R.string.notification_action_change_password, (dialog, which) -> {
            dialog.dismiss();
            StatusFragment2 status = this.activity;
            if (status != null) {
                status.settingsLauncher.a(new Intent(context, ChangePasswordActivity.class));
            }
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        return builder.build();
    }
}
