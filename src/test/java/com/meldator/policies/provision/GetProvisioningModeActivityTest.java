package com.meldator.policies.provision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Managed-profile provisioning asks the app for its provisioning mode: the system's
 * GET_PROVISIONING_MODE intent reaches the manifest's activity, which answers "managed profile"
 * at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GetProvisioningModeActivityTest {

    @Test
    public void provisioningModeRequestIsAnsweredWithManagedProfile() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent(DevicePolicyManager.ACTION_GET_PROVISIONING_MODE).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(request, 0);
        assertNotNull(target);
        assertEquals(GetProvisioningModeActivity.class.getName(), target.activityInfo.name);

        Activity activity = Robolectric.buildActivity(GetProvisioningModeActivity.class, request).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(DevicePolicyManager.PROVISIONING_MODE_MANAGED_PROFILE,
                shadowOf(activity).getResultIntent().getIntExtra(DevicePolicyManager.EXTRA_PROVISIONING_MODE, -1));
    }
}
