package app.common;

import android.content.Context;

import app.vpn.FeatureFlags;

/**
 * A provider of the start-up factory (AdkBindingBuilder): kind 4 makes the feature flags from
 * the context its provider gives.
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
            case 4:
            default:
                Context context = (Context) ((javax.inject.Provider) this.provider).get();
                return new FeatureFlags(context);
        }
    }
}
