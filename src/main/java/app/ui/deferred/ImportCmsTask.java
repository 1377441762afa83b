/*
 * Runnable that performs a deferred step on ImportCmsActivity. Id 0 calls importCms. Any other id
 * starts StoragePermissionsDialog and then calls cancelCmsImport.
 */
package app.ui.deferred;

import android.content.Intent;

import androidx.annotation.NonNull;

import ru.meldator.vipnetandroidclient.ui.ImportCmsActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

public final class ImportCmsTask implements Runnable {
    public final int actionId;
    @NonNull
    public final ImportCmsActivity activity;

    public ImportCmsTask(@NonNull ImportCmsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                activity.importCms();
                break;
            }
            // Every non-zero id lands here, negative ones included.
            default: {
                activity.startActivity(new Intent(activity, StoragePermissionsDialog.class));
                // Runs right after startActivity returns, so the import is abandoned while the
                // dialog is still being opened.
                activity.cancelCmsImport();
                break;
            }
        }
    }
}
