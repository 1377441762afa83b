/*
 * Supplies values from a PasswordFragment, picked by classId. 0, 1 and 2 return the password
 * source's password, login and server, and any other value returns the fragment itself.
 */
package app.roc.passwordflow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment;

public final class PasswordSupplier extends Lambda implements Function0 {
    public final int classId;
    public final PasswordFragment fragment;

    public PasswordSupplier(PasswordFragment passwordFragment, int i) {
        super(0);
        this.classId = i;
        this.fragment = passwordFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The source is read on every invoke, so the value reflects the moment of the call
                // rather than construction.
                return this.fragment.getPasswordSource().getPassword();
            case 1:
                return this.fragment.getPasswordSource().getLogin();
            case 2:
                return this.fragment.getPasswordSource().getServer();
            default:
                return this.fragment;
        }
    }
}
