/*
 * Runnable that performs a deferred step on ApplyVpnConfigActivity. Id 0 calls applyVpnConfig. Any
 * other id starts StoragePermissionsDialog and then calls cancelVpnConfigApply.
 */
package app.ui.deferred;

import android.content.Intent;

import androidx.annotation.NonNull;

import ru.meldator.vipnetandroidclient.ui.ApplyVpnConfigActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

/**
 * Deferred action for ApplyVpnConfigActivity
 */
public final class ApplyVpnConfigTask implements Runnable {
    public final int actionId;
    @NonNull
    public final ApplyVpnConfigActivity activity;

    public ApplyVpnConfigTask(@NonNull ApplyVpnConfigActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                activity.applyVpnConfig();
                break;
            }
            // Every non-zero id lands here, negative ones included.
            default: {
                activity.startActivity(new Intent(activity, StoragePermissionsDialog.class));
                // Runs right after startActivity returns, so the apply is abandoned while the
                // dialog is still being opened.
                activity.cancelVpnConfigApply();
                break;
            }
        }
    }
}
