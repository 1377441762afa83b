/*
 * Turns the Knox permission to change GPS state off when restricted and back on when not, then
 * logs the outcome and records it through saveState.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.location.LocationPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.policy.PolicyHelper;

public final class GpsRestriction extends BooleanRestriction {
    public final String name;

    public static final Logger logger = LoggerFactory.getLogger(GpsRestriction.class);

    public GpsRestriction(Context context, PolicyHelper provider) {
        super(context, provider);
        name = "GpsRestriction";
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

            LocationPolicy locationPolicy;
            if (deviceManager != null) {
                locationPolicy = deviceManager.getLocationPolicy();
            } else {
                locationPolicy = null;
            }
            // Without a device manager or location policy the method returns false before
            // saveState, so the stored state is left unchanged.
            if (locationPolicy == null) {
                logger.error("Location policy is null!");
                return success;
            }

            success = locationPolicy.setGPSStateChangeAllowed(!restricted);
            if (!success) {
                logger.error("Failed to set GPS restriction mode: " + restricted);
            } else {
                logger.debug("GPS change " + (restricted ? "disabled" : "enabled"));
            }
            // Stores true when both are true or both are false. A successful restrict stores true
            // and a failed lift also stores true, while a failed restrict or a successful lift
            // stores false.
            saveState(success == restricted);
        } catch (Exception e) {
            // An exception thrown before saveState returns false and leaves the stored state
            // untouched.
            logger.error("Failed to change GPS restriction", e);
            return false;
        }
        return success;
    }
}
