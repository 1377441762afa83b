package app.common;

import android.content.Context;

import app.vpn.FeatureFlags;

/**
 * A provider of the start-up factory (AdkBindingBuilder): kind 4 makes the feature flags from
 * the context its provider gives. Kind 1 is the in-app update graph's (ServiceProvider) provider of
 * the context its update service binds with.
 */
public final class LockProvider implements javax.inject.Provider {
    public final int kind;
    public final Object module;
    public final Object provider;

    public LockProvider(Object module, int kind, Object provider) {
        this.kind = kind;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 1:
                // The in-app update graph (app.support.ServiceProvider): the update service is
                // bound with the context that the module (a B2.c_2) provides.
                return ((B2.c_2) this.module).k();
            case 4:
            default:
                Context context = (Context) ((javax.inject.Provider) this.provider).get();
                return new FeatureFlags(context);
        }
    }
}
