/*
 * Four shared callbacks that differ only by kind. Kinds 1 and 3 cancel a pending MfAuth
 * authentication and set StatusFragment2.mfAuthPending, while kinds 0 and 2 do nothing; every call
 * returns D4.m.a.
 */
package app.status2;

import ru.meldator.vipnetandroid.core.MfAuth;

public final class AuthCancelAction extends R4.j_2 implements Q4.a_2 {
    public static final AuthCancelAction NONE;
    public static final AuthCancelAction CANCEL;
    public static final AuthCancelAction NONE_RESTART;
    public static final AuthCancelAction CANCEL_RESTART;
    public final int kind;

    static {
        NONE = new AuthCancelAction(0, 0);
        CANCEL = new AuthCancelAction(0, 1);
        NONE_RESTART = new AuthCancelAction(0, 2);
        CANCEL_RESTART = new AuthCancelAction(0, 3);
    }

    public AuthCancelAction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return D4.m.a;
            case 1:
                // cancelAuth runs before the flag is set, so the flag is raised only if cancelAuth
                // returns normally.
                MfAuth.cancelAuth();
                StatusFragment2.mfAuthPending = true;
                return D4.m.a;
            case 2:
                return D4.m.a;
            // default also covers any kind above 3, which would cancel the same way as kind 3.
            default:
                MfAuth.cancelAuth();
                StatusFragment2.mfAuthPending = true;
                return D4.m.a;
        }
    }
}
