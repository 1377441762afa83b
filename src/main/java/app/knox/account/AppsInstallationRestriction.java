/*
 * Switches the Knox application installation mode as a BooleanRestriction: applying the
 * restriction passes mode 0 to setApplicationInstallationMode, and clearing it passes 1.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.application.ApplicationPolicy;

import app.policy.PolicyHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppsInstallationRestriction extends BooleanRestriction {

	public static final Logger LOG = LoggerFactory.getLogger(AppsInstallationRestriction.class);

	public final String featureName = "AppsInstallationRestriction";

	public AppsInstallationRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
	}

	@Override
	public String getName() {
		return featureName;
	}

	@Override
	public boolean setRestriction(boolean isEnabled) {
		int mode = isEnabled ? 0 : 1;
		ApplicationPolicy applicationPolicy = this.applicationPolicy;
		// A null application policy counts as failure without a Knox call.
		boolean result = applicationPolicy != null && applicationPolicy.setApplicationInstallationMode(mode);

		if (!result) {
			LOG.error("Failed to set apps installation restriction mode: " + isEnabled);
		} else {
			LOG.debug("Apps installation " + (isEnabled ? "disabled" : "enabled"));
		}
		// Example: enabling with a successful call saves true and returns true. BooleanRestriction
		// then saves its own state after this.
		saveState(result == isEnabled);
		return result;
	}
}
