/*
 * Runnable that performs a deferred step on ImportCustomUserYamlActivity. Id 0 calls
 * applyCustomUserYaml. Any other id starts StoragePermissionsDialog and then calls
 * cancelYamlImport.
 */
package app.ui.deferred;

import android.content.Intent;

import androidx.annotation.NonNull;

import ru.meldator.vipnetandroidclient.ui.ImportCustomUserYamlActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

public final class ImportCustomUserYamlTask implements Runnable {
    public final int actionId;
    @NonNull
    public final ImportCustomUserYamlActivity activity;

    public ImportCustomUserYamlTask(@NonNull ImportCustomUserYamlActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                activity.applyCustomUserYaml();
                break;
            }
            // Every non-zero id lands here, negative ones included.
            default: {
                activity.startActivity(new Intent(activity, StoragePermissionsDialog.class));
                // Runs right after startActivity returns, so the import is abandoned while the
                // dialog is still being opened.
                activity.cancelYamlImport();
                break;
            }
        }
    }
}
