/*
 * Reacts to a WrongPasswordEvent for StatusFragment2. It posts TaskDispatcher(6, owner) through
 * V().runOnUiThread. Then, if AppPrefs reports the secret unset, it audits the remaining attempt
 * count and asks the owner for a new password with the wrong-password text. If the secret is set,
 * it only logs an error.
 */
package app.status2;

import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;
import eldatra.TaskDispatcher;
import events.WrongPasswordEvent;

import ru.meldator.vipnetandroidclient.R;

public final class WrongPasswordListener {
    public final StatusFragment2 owner;

    public WrongPasswordListener(StatusFragment2 statusFragment2) {
        this.owner = statusFragment2;
    }

    public final void onEventAsync(WrongPasswordEvent wrongPasswordEvent) {
        StatusFragment2 statusFragment2 = this.owner;
        statusFragment2.V().runOnUiThread(new TaskDispatcher(6, statusFragment2));
        // The prefs field must be set, even though isSecretUnset is called statically.
        if (statusFragment2.prefs == null) {
            R4.i.l("prefs");
            throw null;
        }
        if (AppPrefs.isSecretUnset()) {
            AuthorizationPolicy policy = statusFragment2.authorizationPolicy;
            if (policy == null) {
                R4.i.l("authorizationPolicy");
                throw null;
            }
            int attemptsLeft = policy.authPolicyPrefs.getRemainingAttempts();
            statusFragment2.getCore().logAudit("Incorrect password entered, attempts remain: " + attemptsLeft);
            // requestNewPassword runs on the thread that delivers the event, not through
            // runOnUiThread.
            statusFragment2.requestNewPassword(statusFragment2.r(R.string.wrong_password));
        } else {
            StatusFragment2.log.error("WrongPasswordEvent from dst install, should not happen!");
        }
    }
}
