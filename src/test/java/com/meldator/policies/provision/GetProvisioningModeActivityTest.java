package com.meldator.policies.provision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.policy.PoliciesControllerProvider;
import app.policy2.MdmEvent;
import app.policy2.PoliciesController;
import app.policy2.PolicyState;
import com.meldator.policies.PoliciesAdminReceiver;

/**
 * Managed-profile provisioning: the system asks the app which mode it wants (a work profile), and
 * when the profile is provisioned the device administrator's event brings the policies controller
 * to the profile owner's settled state.
 */
@RunWith(RobolectricTestRunner.class)
public class GetProvisioningModeActivityTest {

    @Test
    public void workProfileIsAskedForAndItsProvisioningReported() {
        Application app = RuntimeEnvironment.getApplication();
        Intent ask = new Intent(DevicePolicyManager.ACTION_GET_PROVISIONING_MODE).setPackage(app.getPackageName());
        assertEquals(GetProvisioningModeActivity.class.getName(),
                app.getPackageManager().resolveActivity(ask, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(GetProvisioningModeActivity.class, ask).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(DevicePolicyManager.PROVISIONING_MODE_MANAGED_PROFILE,
                shadowOf(activity).getResultIntent().getIntExtra(DevicePolicyManager.EXTRA_PROVISIONING_MODE, -1));

        ComponentName admin = new ComponentName(app, PoliciesAdminReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setProfileOwner(admin);
        shadowOf(dpm).setActiveAdmin(admin);
        PoliciesController controller = PoliciesControllerProvider.get(app);
        List<Object> events = new ArrayList<>();
        controller.events.subscribe(events::add);
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE).setComponent(admin));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(MdmEvent.CONTINUE_SETUP), events);
        assertEquals(PolicyState.DEVICE_ADMIN_ACTIVATED, controller.getState());
        assertTrue(controller.currentStatus().profileOwner);
    }
}
