/*
 * Blocks or allows firmware recovery through the Knox restriction policy by inverting the flag:
 * restricting passes false to allowFirmwareRecovery.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.restriction.RestrictionPolicy;

import app.policy.PolicyHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FirmwareRecoveryRestriction extends BooleanRestriction {

	public static final Logger LOG = LoggerFactory.getLogger(FirmwareRecoveryRestriction.class);

	public final String featureName = "FirmwareRecoveryRestriction";

	public FirmwareRecoveryRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
	}

	@Override
	public String getName() {
		return featureName;
	}

	@Override
	public boolean setRestriction(boolean isEnabled) {
		RestrictionPolicy restrictionPolicy = this.restrictionPolicy;
		// A null restriction policy gives false without a Knox call. Exceptions from the call
		// propagate to the caller.
		boolean result = restrictionPolicy != null && restrictionPolicy.allowFirmwareRecovery(!isEnabled);
		if (!result) {
			LOG.error("Failed to set firmware recovery restriction mode: " + isEnabled);
		} else {
			LOG.debug("Firmware recovery " + (isEnabled ? "disabled" : "enabled"));
		}
		// Example: restricting with a successful call saves true, and lifting it successfully
		// saves false.
		saveState(result == isEnabled);
		return result;
	}
}
