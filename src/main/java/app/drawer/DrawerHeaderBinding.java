package app.drawer;

import android.content.Context;

import app.di.ReportHolder;

/**
 * The start-up factory's (AdkBindingBuilder) provider of the core's upgrade state: whether this
 * start is the first after an update, read with the module's context. Built by ServiceProvider, it
 * is the in-app update graph's factory of the update manager.
 */
public final class DrawerHeaderBinding implements javax.inject.Provider {
    public final ReportHolder module;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider configProvider;

    /** As the in-app update graph's (ServiceProvider) factory of the update manager: the context's provider. */
    public final app.util3.MultiRoleHolder contextProvider;

    public DrawerHeaderBinding(ReportHolder module, javax.inject.Provider settingsProvider, javax.inject.Provider configProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.contextProvider = null;
    }

    /**
     * The in-app update manager's factory: the providers of its update service and of its listener
     * registry, and of the context.
     */
    public DrawerHeaderBinding(javax.inject.Provider serviceProvider, javax.inject.Provider registryProvider,
            app.util3.MultiRoleHolder contextProvider) {
        this.module = null;
        this.settingsProvider = serviceProvider;
        this.configProvider = registryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        if (this.contextProvider != null) {
            // The update manager (Play in-app update's stand-in A2.d_2) keeps its own registry.
            return new A2.d_2((Context) this.contextProvider.k());
        }
        return new config.UpgradeState((Context) this.module.first);
    }
}
