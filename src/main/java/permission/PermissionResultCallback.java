package permission;

import android.content.Intent;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.AbstractImportActivity;
import ru.meldator.vipnetandroidclient.ui.main.StoragePermissionsDialog;

/**
 * The answer to the storage permission request of an import screen. Kind 0 (granted) opens the
 * file; any other kind (denied) shows StoragePermissionsDialog and cancels the import.
 */
public final class PermissionResultCallback implements Runnable {
    public final AbstractImportActivity activity;
    public final int kind;

    public PermissionResultCallback(AbstractImportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.openFile();
                return;
            default:
                activity.startActivity(new Intent(activity, StoragePermissionsDialog.class));
                activity.cancelImport(R.string.import_cancelled_title);
        }
    }
}
