package com.meldator.policies;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PoliciesControllerProvider;
import app.policy2.MdmEvent;

/**
 * The app's device administrator: reports its activation and removal to the policies controller
 * as MDM events.
 */
public final class PoliciesAdminReceiver extends DeviceAdminReceiver {
    private static final Logger LOG = LoggerFactory.getLogger(PoliciesAdminReceiver.class);

    @Override
    public void onEnabled(Context context, Intent intent) {
        LOG.info("Device admin enabled");
        PoliciesControllerProvider.get(context).events.accept(MdmEvent.ADMIN_ENABLED);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        LOG.info("Device admin disabled");
        PoliciesControllerProvider.get(context).events.accept(MdmEvent.ADMIN_DISABLED);
    }

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        LOG.info("Profile provisioning complete");
        PoliciesControllerProvider.get(context).events.accept(MdmEvent.CONTINUE_SETUP);
    }
}
