/*
 * Runnables posted for ManualKeysetupActivity, picking by kind between opening the DST search and
 * starting the storage permissions dialog.
 */
package app.keysetup;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

/**
 * Deferred actions: kind 0 (storage permission granted) opens the DST search, and any other kind opens
 * StoragePermissionsDialog without finishing this activity.
 */
public final class ManualKeysetupRunnable implements Runnable {
    public final int kind;
    public final ManualKeysetupActivity activity;

    public ManualKeysetupRunnable(ManualKeysetupActivity manualKeysetupActivity, int i) {
        this.kind = i;
        this.activity = manualKeysetupActivity;
    }

    @Override
    public final void run() {
        ManualKeysetupActivity manualKeysetupActivity = this.activity;
        // Kind must be 0 for the search; every other value, not only 1, falls through to the
        // dialog branch.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(manualKeysetupActivity, "this$0");
                manualKeysetupActivity.openSearchDst();
                return;
            default:
                Intrinsics.checkNotNullParameter(manualKeysetupActivity, "this$0");
                // The dialog starts on top of the activity, which stays in the back stack and
                // comes back when the dialog closes.
                manualKeysetupActivity.startActivity(new Intent(manualKeysetupActivity, StoragePermissionsDialog.class));
                return;
        }
    }
}
