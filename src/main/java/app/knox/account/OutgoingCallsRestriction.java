/*
 * Blocks or unblocks every outgoing call through the Knox phone restriction policy, then logs the
 * outcome and records it with saveState. Missing policy objects or any exception make it return
 * false.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.restriction.PhoneRestrictionPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;

public final class OutgoingCallsRestriction extends BooleanRestriction {
    public final String name;

    public static final Logger logger = LoggerFactory.getLogger(OutgoingCallsRestriction.class);

    public OutgoingCallsRestriction(Context context, PolicyHelper provider) {
        super(context, provider);
        name = "OutgoingCallsRestriction";
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean setRestriction(boolean restricted) {
        boolean success = false;
        try {
            EnterpriseDeviceManager deviceManager
                    = provider.getDeviceManager();

            PhoneRestrictionPolicy phonePolicy;
            if (deviceManager != null) {
                phonePolicy = deviceManager.getPhoneRestrictionPolicy();
            } else {
                phonePolicy = null;
            }

            // Returning here skips saveState, so whatever state was stored before is kept.
            if (phonePolicy == null) {
                logger.error("Phone restriction policy is null!");
                return success;
            }

            // The regular expression .* matches any string, so every dialled number is covered.
            // Unrestricting removes the outgoing restriction as a whole rather than one pattern.
            if (restricted) {
                success = phonePolicy.setOutgoingCallRestriction(".*");
            } else {
                success = phonePolicy.removeOutgoingCallRestriction();
            }
            if (!success) {
                logger.error("Failed to set outgoing calls restriction mode: " + restricted);
            } else {
                logger.debug("Outgoing calls " + (restricted ? "disabled" : "enabled"));
            }
            // Example: restricted true with success true stores true, and restricted false with
            // success false also stores true. A failed block or a successful unblock stores false.
            saveState(success == restricted);
        } catch (Exception e) {
            // An exception thrown before saveState returns false and leaves the stored state
            // untouched.
            logger.error("Failed to change outgoing calls restriction", e);
            return false;
        }
        return success;
    }
}
