package app.drawer;

import android.content.Context;

import app.di.ReportHolder;
import app.internal.InstanceProvider;
import app.util3.MultiRoleHolder;

/**
 * A provider of one of two start-up graphs. The start-up factory's (AdkBindingBuilder, module
 * given) gives the core's upgrade state: whether this start is the first after an update, read with
 * the module's context. The Play in-app update graph's (app.support.ServiceProvider, context holder
 * given) gives the app update manager, made with the holder's context.
 */
public final class DrawerHeaderBinding implements javax.inject.Provider {
    public final ReportHolder module;
    public final Object settingsProvider;
    public final Object configProvider;
    public final MultiRoleHolder contextHolder;

    public DrawerHeaderBinding(ReportHolder module, javax.inject.Provider settingsProvider, javax.inject.Provider configProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.contextHolder = null;
    }

    public DrawerHeaderBinding(InstanceProvider serviceProvider, InstanceProvider listenerProvider, MultiRoleHolder contextHolder) {
        this.module = null;
        this.settingsProvider = serviceProvider;
        this.configProvider = listenerProvider;
        this.contextHolder = contextHolder;
    }

    @Override
    public Object get() {
        if (this.contextHolder != null) {
            return new A2.d_2((Context) ((InstanceProvider) this.settingsProvider).get());
        }
        return new config.UpgradeState((Context) this.module.first);
    }
}
