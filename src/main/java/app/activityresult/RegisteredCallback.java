/*
 * Pairs a result callback with the contract whose getExtra turns a raw result into the value that
 * callback receives.
 */
package app.activityresult;

import app.policy.PolicyHelper;

public final class RegisteredCallback {
    public final ActivityResultCallback callback;
    public final PolicyHelper contract;

    public RegisteredCallback(PolicyHelper policyHelper, ActivityResultCallback activityResultCallback) {
        this.callback = activityResultCallback;
        this.contract = policyHelper;
    }
}
