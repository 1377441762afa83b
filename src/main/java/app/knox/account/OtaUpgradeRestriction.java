/*
 * Allows or forbids over-the-air system upgrades through the inherited restriction policy and
 * records the outcome.
 */
package app.knox.account;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;

public final class OtaUpgradeRestriction extends BooleanRestriction {
    public final String name;

    public static final Logger logger = LoggerFactory.getLogger(OtaUpgradeRestriction.class);

    public OtaUpgradeRestriction(Context context, PolicyHelper provider) {
        super(context, provider);
        name = "OTAUpgradeRestriction";
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean setRestriction(boolean restricted) {
        // A null restrictionPolicy counts as failure without calling Knox. Nothing here catches
        // exceptions, so any thrown by allowOTAUpgrade or saveState reach the caller.
        boolean success = restrictionPolicy != null && restrictionPolicy.allowOTAUpgrade(!restricted);

        if (!success) {
            logger.error("Failed to set OTA upgrade restriction mode: " + restricted);
        } else {
            logger.debug("OTA upgrade " + (restricted ? "disabled" : "enabled"));
        }
        // A missing policy still saves state here, so restricting without one stores false.
        saveState(success == restricted);
        return success;
    }
}
