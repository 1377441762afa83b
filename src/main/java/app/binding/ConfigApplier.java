package app.binding;

import app.checks.Preconditions;
import app.component.AppComponent;
import app.inject.Provider;
import app.inject.Singletons;
import app.applock.AppLockController;
import app.provider.AppServiceProvider;
import ru.valtavo.app.AppServiceFactory;
import app.settings.SettingsFragment;
import app.update.AppUpdateManager;

/**
 * Injects the component's dependencies into a settings fragment.
 */
public final class ConfigApplier {

    public final AppComponent config;
    public final Provider lazyValue;

    public ConfigApplier(AppServiceFactory manager, AppComponent config) {
        this.config = config;
        this.lazyValue = Singletons.provider(new AppServiceProvider(manager));
    }

    public final void applyTo(SettingsFragment fragment) {
        AppComponent bus = config;

        // appService is only checked, never stored. The check runs before any field is assigned.
        Preconditions.checkNotNull(bus.appService());

        // These four values are assigned without a null check, unlike the two that follow.
        fragment.iplirPrefs = bus.iplirPrefs();
        fragment.featurePrefs = bus.featurePrefs();
        fragment.workspace = bus.workspace();
        fragment.core = bus.core();

        AppUpdateManager updateManager = bus.appUpdateManager();
        Preconditions.checkNotNull(updateManager);
        fragment.keyStore = updateManager;

        AppLockController lock = bus.appLockController();
        Preconditions.checkNotNull(lock);
        fragment.appLock = lock;
    }
}
