/*
 * Runs a single on/off restriction. Subclasses supply setRestriction, and the final applyPolicy
 * and clearPolicy call it with true or false and save the outcome.
 */
package app.knox.account;

import android.content.Context;

import app.policy.PolicyHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BooleanRestriction extends ConfigurablePolicy {

	public static final Logger LOG = LoggerFactory.getLogger(BooleanRestriction.class);

	public BooleanRestriction(Context context, PolicyHelper policyHelper) {
		super(context, policyHelper);
	}

	public abstract boolean setRestriction(boolean isEnabled);

	@Override
	public final boolean applyPolicy() {
		boolean success;
		if (isEnabled()) {
			// The saved state is whether setRestriction(true) succeeded. This save runs after any
			// saveState inside setRestriction.
			boolean success2 = setRestriction(true);
			if (!success2) {
				LOG.error("Error enabling " + getStateKey());
			}
			saveState(success2);
			success = success2;
		} else {
			success = clearPolicy();
		}
		return success;
	}

	@Override
	public final boolean clearPolicy() {
		boolean success = setRestriction(false);
		if (!success) {
			LOG.error("Error disabling " + getStateKey());
		}
		// State is saved as false even when lifting the restriction fails; the failure shows only
		// in the log and the return value.
		saveState(false);
		return success;
	}
}
