/*
 * Blocks or allows Google crash reports through the Knox restriction policy. Enabling the
 * restriction passes false to allowGoogleCrashReport, and clearing it passes true.
 */
package app.knox.account;

import android.content.Context;

import com.samsung.android.knox.restriction.RestrictionPolicy;

import app.policy.PolicyHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CrashReportRestriction extends BooleanRestriction {

	public static final Logger LOG = LoggerFactory.getLogger(CrashReportRestriction.class);

	public final String featureName = "CrashReportRestriction";

	public CrashReportRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
	}

	@Override
	public String getName() {
		return featureName;
	}

	@Override
	public boolean setRestriction(boolean isEnabled) {
		try {
			RestrictionPolicy restrictionPolicy = this.restrictionPolicy;
			// A null restriction policy makes the result false without a Knox call.
			boolean result = restrictionPolicy != null && restrictionPolicy.allowGoogleCrashReport(!isEnabled);
			if (!result) {
				LOG.error("Failed to set Google crash report restriction mode: " + isEnabled);
			} else {
				LOG.debug("Google crash report " + (isEnabled ? "disabled" : "enabled"));
			}

			saveState(result == isEnabled);
			return result;
		} catch (Exception e) {
			LOG.error("Failed to change Google crash report restriction", e);
			return false;
		}
	}
}
