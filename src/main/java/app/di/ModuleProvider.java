/*
 * Supplies module-backed values by id: id 0 returns the module's first value as a Context and
 * rejects null.
 */
package app.di;

import app.vpn.AppDirectories;

import android.content.Context;

public final class ModuleProvider implements javax.inject.Provider {
    public final int providerId;
    public final ReportHolder module;

    public ModuleProvider(ReportHolder reportHolder, int providerId) {
        this.providerId = providerId;
        this.module = reportHolder;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                Context appContext = (Context) this.module.first;
                if (appContext != null) {
                    return appContext;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            // Every id other than 0 lands here, so ids 1, 2 or -1 all return a fresh, uncached
            // AppDirectories. getClass() throws on a null module.
            default:
                ReportHolder reportHolder = this.module;
                reportHolder.getClass();
                return new AppDirectories((Context) reportHolder.first);
        }
    }
}
