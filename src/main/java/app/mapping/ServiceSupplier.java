/*
 * Stateless singleton function object of arity 0 whose invoke fetches
 * AppBootstrap.RETRY_POLICY.getInstance() on every call instead of caching it.
 */
package app.mapping;

import Q4.a_2;
import R4.j_2;

import app.startup2.AppBootstrap;

public final class ServiceSupplier extends j_2 implements a_2 {

    public static final ServiceSupplier INSTANCE = new ServiceSupplier(0);

    @Override
    public final Object invoke() {
        return AppBootstrap.RETRY_POLICY.getInstance();
    }

    public ServiceSupplier(int arity) {
        super(arity);
    }
}
