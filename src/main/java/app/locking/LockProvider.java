package app.locking;

import app.internal.InstanceProvider;
import app.util3.MultiRoleHolder;

/**
 * A provider of the Play in-app update graph (app.support.ServiceProvider). Kind 1 gives the
 * context the update service works with, from the graph's context holder (MultiRoleHolder kind 2);
 * the application component's provider it is given is kept for the graph.
 */
public final class LockProvider implements InstanceProvider {
    public final MultiRoleHolder contextHolder;
    public final int kind;
    public final InstanceProvider componentProvider;

    public LockProvider(MultiRoleHolder contextHolder, int kind, InstanceProvider componentProvider) {
        this.contextHolder = contextHolder;
        this.kind = kind;
        this.componentProvider = componentProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
            default:
                return contextHolder.k();
        }
    }
}
