/*
 * Blocks or allows factory reset through the Knox restriction policy by inverting the flag:
 * restricting passes false to allowFactoryReset.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.restriction.RestrictionPolicy;

import app.policy.PolicyHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FactoryResetRestriction extends BooleanRestriction {

	public static final Logger LOG = LoggerFactory.getLogger(FactoryResetRestriction.class);

	public final String featureName = "FactoryResetRestriction";

	public FactoryResetRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
	}

	@Override
	public String getName() {
		return featureName;
	}

	@Override
	public boolean setRestriction(boolean isEnabled) {
		RestrictionPolicy restrictionPolicy = this.restrictionPolicy;
		// A null restriction policy gives false without a Knox call. Exceptions from the call are
		// not caught here and reach the caller of applyPolicy or clearPolicy.
		boolean result = restrictionPolicy != null && restrictionPolicy.allowFactoryReset(!isEnabled);
		if (!result) {
			LOG.error("Failed to set factory reset restriction mode: " + isEnabled);
		} else {
			LOG.debug("Factory reset " + (isEnabled ? "disabled" : "enabled"));
		}
		// Example: restricting with a successful call saves true, and lifting it successfully
		// saves false.
		saveState(result == isEnabled);
		return result;
	}
}
