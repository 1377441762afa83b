package app.drawer;

import android.content.Context;

import app.di.ReportHolder;

/**
 * The start-up factory's (AdkBindingBuilder) provider of the core's upgrade state: whether this
 * start is the first after an update, read with the module's context.
 */
public final class DrawerHeaderBinding implements javax.inject.Provider {
    public final ReportHolder module;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider configProvider;

    public DrawerHeaderBinding(ReportHolder module, javax.inject.Provider settingsProvider, javax.inject.Provider configProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new config.UpgradeState((Context) this.module.first);
    }
}
