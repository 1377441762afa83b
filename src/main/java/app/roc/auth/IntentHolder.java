/*
 * Pairs an intent with an AuthResult; both fields are public and mutable.
 */
package app.roc.auth;

import android.content.Intent;

public final class IntentHolder {
    public Intent intent;
    public AuthResult state;
}
