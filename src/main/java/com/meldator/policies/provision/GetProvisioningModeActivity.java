package com.meldator.policies.provision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers the provisioning mode request: returns the managed profile mode in the
 * {@code EXTRA_PROVISIONING_MODE} extra of the result and finishes at once.
 */
@SuppressLint("NewApi")
public final class GetProvisioningModeActivity extends Activity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing inside onCreate returns the result to the caller at once with no UI; managed
        // profile is the only mode ever offered.
        Intent result = new Intent();
        result.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_MODE, DevicePolicyManager.PROVISIONING_MODE_MANAGED_PROFILE);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
