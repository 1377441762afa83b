/*
 * Runnable that performs a deferred step on ApplyFwXmlActivity. Id 0 calls applyFwXml. Any other
 * id starts StoragePermissionsDialog and then calls cancelFwXmlApply.
 */
package app.ui.deferred;

import android.content.Intent;

import androidx.annotation.NonNull;

import ru.meldator.vipnetandroidclient.ui.ApplyFwXmlActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

/**
 * Deferred action for ApplyFwXmlActivity
 */
public final class ApplyFwXmlTask implements Runnable {
    public final int actionId;
    @NonNull
    public final ApplyFwXmlActivity activity;

    public ApplyFwXmlTask(@NonNull ApplyFwXmlActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                activity.applyFwXml();
                break;
            }
            // Every non-zero id lands here, negative ones included.
            default: {
                activity.startActivity(new Intent(activity, StoragePermissionsDialog.class));
                // Runs right after startActivity returns, so the apply is abandoned while the
                // dialog is still being opened.
                activity.cancelFwXmlApply();
                break;
            }
        }
    }
}
