/*
 * Renders policy-authorization state onto the PoliciesAuthorizationFragment binding, with the
 * input type chosen by kind. Kind 0 takes an ErrorState and shows its error text. It then enables
 * and labels helper, memory and store from the errors and the authorized flag. Any other kind
 * takes a Boolean it does not use and only relabels helper from the controller's current login
 * state.
 */
package app.policies;

import app.dispatch.CachedPrefs;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.startup.InitializationException;

import R4.i;
import ru.meldator.vipnetandroidclient.R;

public final class StatusRenderer extends R4.j_2 implements Q4.l {
    public final int kind;
    public final PoliciesAuthorizationFragment owner;

    public StatusRenderer(PoliciesAuthorizationFragment policiesAuthorizationFragment, int kind) {
        super(1);
        this.kind = kind;
        this.owner = policiesAuthorizationFragment;
    }

    @Override
    public final Object invoke(Object errorState) {
        switch (this.kind) {
            default: {
                Boolean bl = (Boolean) errorState;
                PoliciesAuthorizationFragment policiesAuthorizationFragment = this.owner;
                CachedPrefs binding = policiesAuthorizationFragment.binding;
                if (binding == null) {
                    i.l("binding");
                    throw null;
                }
                // The label is read from loginStateSubject's stored value, not from the argument;
                // null or false selects policies_login.
                String string = policiesAuthorizationFragment.r(Boolean.TRUE.equals(policiesAuthorizationFragment.getPoliciesAuthorizationController().loginStateSubject.b.get()) ? R.string.policies_logout : R.string.policies_login);
                i.e(string, "getString(...)");
                ((MaterialButton) binding.helper).setText(string);
                return D4.m.a;
            }
            case 0: {
                ErrorState state = (ErrorState) errorState;
                // string2 comes from the errors list through E4.k_2.Q with a newline argument.
                // Everything below depends only on whether it is empty and on state.authorized.
                String string2 = E4.k_2.Q(state.errors, "\n", null, null, null, 62);
                PoliciesAuthorizationFragment policiesAuthorizationFragment = this.owner;
                CachedPrefs binding = policiesAuthorizationFragment.binding;
                if (binding == null) {
                    i.l("binding");
                    throw null;
                }
                ((TextView) binding.factory).setText(string2);
                CachedPrefs binding2 = policiesAuthorizationFragment.binding;
                if (binding2 == null) {
                    i.l("binding");
                    throw null;
                }
                int length = string2.length();
                boolean enabled = true;
                int hasErrors;
                if (length > 0) {
                    hasErrors = 1;
                } else {
                    hasErrors = 0;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the error text takes no
                // space when there are no errors.
                int visibility;
                if (hasErrors == 1) {
                    visibility = 0;
                } else {
                    if (hasErrors != 0) {
                        throw new InitializationException(4);
                    }
                    visibility = 8;
                }
                ((TextView) binding2.factory).setVisibility(visibility);
                CachedPrefs binding3 = policiesAuthorizationFragment.binding;
                if (binding3 == null) {
                    i.l("binding");
                    throw null;
                }
                // helper is usable only with no errors, so a missing policies password blocks
                // logging in from this button.
                boolean bl2 = string2.length() == 0;
                ((MaterialButton) binding3.helper).setEnabled(bl2);
                CachedPrefs binding4 = policiesAuthorizationFragment.binding;
                if (binding4 == null) {
                    i.l("binding");
                    throw null;
                }
                boolean bl3 = state.authorized;
                String string3 = policiesAuthorizationFragment.r(bl3 ? R.string.policies_logout : R.string.policies_login);
                i.e(string3, "getString(...)");
                ((MaterialButton) binding4.helper).setText(string3);
                // memory and store are enabled only with no errors and authorized true. An empty
                // list with authorized=true enables both; any error or authorized=false disables
                // both.
                if (string2.length() != 0 || !bl3) {
                    enabled = false;
                }
                CachedPrefs binding5 = policiesAuthorizationFragment.binding;
                if (binding5 == null) {
                    i.l("binding");
                    throw null;
                }
                ((MaterialButton) binding5.memory).setEnabled(enabled);
                CachedPrefs binding6 = policiesAuthorizationFragment.binding;
                if (binding6 == null) {
                    i.l("binding");
                    throw null;
                }
                ((MaterialButton) binding6.store).setEnabled(enabled);
                return D4.m.a;
            }
        }
    }
}
