/*
 * A zero-argument function object whose invoke returns v_2.c(); INSTANCE is a shared instance
 * created with arity 0.
 */
package app.ui.nav;

import a5.v_2;

public final class ServiceLambda extends R4.j_2 implements Q4.a_2 {
    public static final ServiceLambda INSTANCE = new ServiceLambda(0);

    public ServiceLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return v_2.c();
    }
}
