/*
 * Function0 suppliers over a LoginFragment, selected by kind. Kinds 0, 1 and 2 return i(), h() and
 * g() of the fragment's V(). Any other kind returns the fragment itself.
 */
package app.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.roc.v2.login.LoginFragment;

public final class LoginStateSupplier extends Lambda implements Function0 {
    public final int kind;
    public final LoginFragment fragment;

    public LoginStateSupplier(LoginFragment loginFragment, int i) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.V().i();
            case 1:
                return this.fragment.V().h();
            case 2:
                return this.fragment.V().g();
            default:
                return this.fragment;
        }
    }
}
