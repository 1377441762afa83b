package app.common;

import android.content.Context;

import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;

/**
 * A provider of the start-up factory (AdkBindingBuilder) that builds its object from the objects
 * of three other providers: kind 2 makes the VPN settings from the context, the directories and
 * the feature flags.
 */
public final class DelegatingProvider implements javax.inject.Provider {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DelegatingProvider(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
            default:
                Context context = (Context) ((javax.inject.Provider) this.first).get();
                AppDirectories appDirectories = (AppDirectories) ((javax.inject.Provider) this.second).get();
                FeatureFlags featureFlags = (FeatureFlags) ((javax.inject.Provider) this.third).get();
                return new VpnSettings(context, appDirectories, featureFlags);
        }
    }
}
