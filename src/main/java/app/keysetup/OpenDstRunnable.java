/*
 * Runnables for OpenDstActivity that either continue to the license step with the chosen DST or
 * send the user to grant storage permission.
 */
package app.keysetup;

import android.content.Intent;

import ru.meldator.vipnetandroidclient.ui.keysetup.OpenDstActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

/**
 * Kind 0 calls openLicenseWithDst. Other kinds show StoragePermissionsDialog and finish, so
 * OpenDstActivity does not remain beneath it.
 */
public final class OpenDstRunnable implements Runnable {
    public final int kind;
    public final OpenDstActivity activity;

    public OpenDstRunnable(OpenDstActivity openDstActivity, int i) {
        this.kind = i;
        this.activity = openDstActivity;
    }

    @Override
    public final void run() {
        OpenDstActivity openDstActivity = this.activity;
        switch (this.kind) {
            // Only kind 0 continues; any other value takes the permission branch.
            case 0:
                // Unlike the other branch, this one leaves the activity open, so
                // openLicenseWithDst decides what follows.
                openDstActivity.openLicenseWithDst();
                return;
            default:
                openDstActivity.startActivity(new Intent(openDstActivity, StoragePermissionsDialog.class));
                openDstActivity.finish();
                return;
        }
    }
}
