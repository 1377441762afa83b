/*
 * Copies one AppComponent into several public fields and also reads the VPN controller provider, a
 * binding module and a start-screen resolver provider from it at construction. applyTo fills a
 * SettingsFragment's fields from values obtained through that component, and inject simply calls
 * applyTo. The component must be set through the constructor before either call.
 */
package app.binding;

import dagger.internal.Preconditions;
import di.AppComponent;
import app.applock.AppLockController;
import ru.valtavo.app.AppServiceFactory;
import app.settings.SettingsFragment;
import app.update.AppUpdateManager;

/**
 * Injects the component's dependencies into a settings fragment.
 */
public final class ConfigApplier {

    /**
     * All seven AppComponent fields hold the same reference passed as config.
     */
    public final AppComponent config;
    public final AppComponent component;
    public final AppComponent appComponent;
    public final AppComponent components;
    public final AppComponent appPreferences;
    public final AppComponent preferences;
    public final AppComponent coreProvider;
    public final javax.inject.Provider<app.core.VpnController> controllerProvider;
    public final AppComponent.Binding module;
    /** The router to the first screen (StartActivityResolver), made once. */
    public final javax.inject.Provider<app.ui.nav.StartActivityResolver> lazyValue;

    /**
     * The manager argument is not stored. The three providers are read from config once, here,
     * rather than on each injection.
     */
    public ConfigApplier(AppServiceFactory manager, AppComponent config) {
        this.config = config;
        this.component = config;
        this.appComponent = config;
        this.components = config;
        this.appPreferences = config;
        this.preferences = config;
        this.coreProvider = config;
        this.controllerProvider = config.vpnControllerProvider;
        this.module = config.module;
        this.lazyValue = config.startActivityResolverProvider;
    }

    public final AppComponent getAppComponent() {
        return config;
    }

    public final void inject(SettingsFragment fragment) {
        applyTo(fragment);
    }

    public final void applyTo(SettingsFragment fragment) {
        AppComponent bus = config;

        // The context is only checked, never stored. The check runs before any field is assigned.
        Preconditions.checkNotNullFromComponent(bus.context());

        // These four values are assigned without a null check, unlike the two values below.
        fragment.iplirPrefs = bus.iplirPrefs();
        fragment.featurePrefs = bus.featurePrefs();
        fragment.workspace = bus.workspace();
        fragment.core = bus.core();

        // A failing check on the update manager or the lock controller throws after the four
        // assignments above, so the fragment is left partly filled. The update manager is stored
        // in the fragment's keyStore field.
        AppUpdateManager updateManager = bus.appUpdateManager();
        Preconditions.checkNotNullFromComponent(updateManager);
        fragment.keyStore = updateManager;

        AppLockController lock = bus.appLockController();
        Preconditions.checkNotNullFromComponent(lock);
        fragment.appLock = lock;
    }
}
