/*
 * Routes a click on ApplyVpnConfigActivity to one activity method, chosen by the actionId fixed at
 * construction. Id 1 calls applyVpnConfig when permission 2 is held or the device runs Android 13
 * or newer. Otherwise it requests that permission with code 8765. Id 0 and every other id call
 * cancelVpnConfigApply.
 */
package app.ui.deferred;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.work.PermissionHelper;

import ru.meldator.vipnetandroidclient.ui.ApplyVpnConfigActivity;

/**
 * Click listener for ApplyVpnConfigActivity
 */
public final class ApplyVpnConfigClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor. It picks the onClick branch, so each button gets its own
     * listener instance.
     */
    public final int actionId;
    @NonNull
    public final ApplyVpnConfigActivity activity;

    public ApplyVpnConfigClickListener(@NonNull ApplyVpnConfigActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                activity.cancelVpnConfigApply();
                break;
            }
            case 1: {
                final int permissionRequestCode = 8765;
                final int[] permissions = { 2 };
                // The SDK check is ORed in, so on Android 13 and newer applyVpnConfig runs even
                // when hasPermissions returns false.
                if (PermissionHelper.hasPermissions(activity, permissions) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.applyVpnConfig();
                } else {
                    // Nothing is applied on this path. Continuing is left to whatever handles the
                    // result for request code 8765.
                    PermissionHelper.requestPermissions(activity, permissionRequestCode, permissions);
                }
                break;
            }
            default: {
                activity.cancelVpnConfigApply();
                break;
            }
        }
    }
}
