/*
 * Routes a click on ImportCustomUserYamlActivity to one activity method, chosen by the actionId
 * fixed at construction. Id 1 calls applyCustomUserYaml when permission 2 is held or the device
 * runs Android 13 or newer. Otherwise it requests that permission with code 8765. Id 0 and every
 * other id call cancelYamlImport.
 */
package app.ui.deferred;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.work.PermissionHelper;

import ru.meldator.vipnetandroidclient.ui.ImportCustomUserYamlActivity;

public final class ImportCustomUserYamlClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. It picks the onClick branch, so each button gets its own
     * listener instance.
     */
    public final int actionId;
    @NonNull
    public final ImportCustomUserYamlActivity activity;

    public ImportCustomUserYamlClickListener(@NonNull ImportCustomUserYamlActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                activity.cancelYamlImport();
                break;
            }
            case 1: {
                final int permissionRequestCode = 8765;
                final int[] permissions = { 2 };
                // The SDK check is ORed in, so on Android 13 and newer applyCustomUserYaml runs
                // even when hasPermissions returns false.
                if (PermissionHelper.hasPermissions(activity, permissions) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.applyCustomUserYaml();
                } else {
                    // Nothing is applied on this path. Continuing is left to whatever handles the
                    // result for request code 8765.
                    PermissionHelper.requestPermissions(activity, permissionRequestCode, permissions);
                }
                break;
            }
            default: {
                activity.cancelYamlImport();
                break;
            }
        }
    }
}
