package di;

import app.settings.binding.DatabaseComponent;
import android.content.Context;

import java.util.function.Supplier;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.applock.AppLockController;
import app.auth.RecoveryPasswordChecker;
import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;
import app.axml.LicenseDaysLeft;
import app.axml.NvsMonitor;
import app.core.AppInitializer;
import app.core.ProfileManager;
import app.core.VpnController;
import app.journal.report.JournalSyncManager;
import app.journal.report.ReportManager;
import app.logging.SettingsChangeListener;
import app.notification.ErrorNotification;
import app.policy2.TaggedDelegate;
import app.ui.nav.StartActivityResolver;
import app.update.AppUpdateManager;
import app.vpn.AppDirectories;
import app.vpn.DeviceIdleMonitor;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnEventHub;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import config.AppConfig;
import ru.meldator.caltalio.regsys.RegsysManager;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;
import ru.meldator.vipnetandroidclient.roc.v2.RocPrefs;
import ru.meldator.vipnetandroidclient.roc.v2.RollOutCenter;

/**
 * The app's object graph, written by hand: each object is made once, on first use, from the
 * app's own classes, and handed out under the names its callers use (a provider field
 * {@code xProvider}, or a method). The sub-bindings are one {@link AppGraph.Binding}.
 */
public class AppComponent extends AppGraph {
    public static final Logger log = LoggerFactory.getLogger(AppComponent.class);

    /** The next in a holder's queue of these (DataHolder.append / removeHead). */
    public AppComponent next;

    /** A provider that makes its object once, on the first get(). */
    public static final class Single<T> implements inject.Provider<T> {
        private final Supplier<T> factory;
        private volatile T value;

        public Single(Supplier<T> factory) {
            this.factory = factory;
        }

        @Override
        public T get() {
            T result = value;
            if (result == null) {
                synchronized (this) {
                    result = value;
                    if (result == null) {
                        result = factory.get();
                        value = result;
                    }
                }
            }
            return result;
        }
    }

    private final Context context;
    public final AppConfig appConfig;
    public final config.UpgradeState coreUpgradeState;
    public final upgrade.UpgradeState upgradeState;

    public final Provider<AppDirectories> appDirectoriesProvider;
    public final Provider<AppPrefs> appPrefsProvider;
    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<VpnSettings> vpnSettingsProvider;
    public final Provider<VpnStatusStore> statusStoreProvider;
    public final Provider<VpnCore> vpnCoreProvider;
    public final Provider<DeviceIdleMonitor> deviceIdleMonitorProvider;
    public final Provider<VpnEventHub> eventHubProvider;
    public final Provider<ExportDbHelper> exportDbHelperProvider;
    public final Provider<AppLockController> appLockControllerProvider;
    public final Provider<AppLockController> appLockProvider;
    public final Provider<AuthorizationPolicy> authorizationPolicyProvider;
    public final Provider<AuthorizationPolicy> authPolicyProvider;
    public final Provider<JournalSyncManager> journalSyncManagerProvider;
    public final Provider<NvsMonitor> nvsMonitorProvider;
    public final Provider<ProfileManager> profileManagerProvider;
    public final Provider<ProfileManager> dstManagerProvider;
    /** The profile store the tunnel builder asks for: the profile manager. */
    public final Provider<ProfileManager> profileStoreProvider;
    public final Provider<VpnController> vpnControllerProvider;
    /** The tunnel's controller: the VPN controller. */
    public final Provider<VpnController> tunnelControllerProvider;
    /** The apps let past the tunnel or kept out of it. */
    public final Provider<app.vpn.ExclusionRouter> exclusionRouterProvider;
    public final Provider<AppInitializer> appInitializerProvider;
    public final Provider<AppUpdateManager> updateManagerProvider;
    public final Provider<RocPrefs> rocPrefsProvider;
    public final Provider<RollOutCenter> rollOutCenterProvider;
    public final Provider<RecoveryPasswordChecker> recoveryPasswordCheckerProvider;
    public final Provider<RegsysManager> regsysManagerProvider;
    public final Provider<StartActivityResolver> startActivityResolverProvider;
    public final Provider<SettingsChangeListener> settingsChangeListenerProvider;
    public final Provider<DatabaseComponent> databaseComponentProvider;
    /** The profiles screen's refresher (bind, unbind, update). */
    public final Provider<app.refresh.ProfileRefresher> profileRefresher;

    /** The authorization policy as the profile screen's data source. */
    public final Provider<AuthorizationPolicy> dataSourceProvider;
    /** The deadlock detector of the debug settings (made anew on each get). */
    public final Provider<app.vpn.DeadlockDetector> deadlockDetectorProvider;
    /** The names that the Client factory (MultiRoleHolder) reads. */
    public final Provider<AppPrefs> prefsStoreProvider;
    public final Provider<client.ClientListener> clientListenerProvider;
    public final Provider<events.AppEvents> appEventsProvider;
    public final Provider<ru.meldator.vipnetandroidclient.provider.ProviderClient> providerClientProvider;
    /** The component the screens' components hang from: this graph. */
    public final AppComponent parentComponent = this;

    /** Reports and logs; set by the Application once it has made it. */
    public ReportManager reportManager;

    public final Binding adapter;
    public final Binding appBinding;
    public final Binding coreComponent;
    public final Binding coreModule;
    public final Binding binding;
    public final Binding vpnCoreBinding;
    public final Binding appModule;
    public final Binding profileModule;
    public final Binding core;

    private volatile boolean initialized;

    public AppComponent(Context context, AppConfig appConfig, config.UpgradeState coreUpgradeState,
                        upgrade.UpgradeState upgradeState) {
        // The application itself when it makes the component while its context is being attached.
        this.context = context instanceof android.app.Application ? context : context.getApplicationContext();
        this.appConfig = appConfig;
        this.coreUpgradeState = coreUpgradeState;
        this.upgradeState = upgradeState;

        appDirectoriesProvider = new Single<>(() -> new AppDirectories(this.context));
        appPrefsProvider = new Single<>(() -> {
            // AppPrefs reads its static preferences; they are the app's default preferences.
            if (AppPrefs.prefs == null) {
                AppPrefs.setPreferences(this.context.getSharedPreferences(
                        this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
            }
            return new AppPrefs();
        });
        prefsProvider = appPrefsProvider;
        prefsStoreProvider = appPrefsProvider;
        clientListenerProvider = new Single<>(client.ClientListener::new);
        appEventsProvider = new Single<>(events.AppEvents::new);
        providerClientProvider = new Single<>(ru.meldator.vipnetandroidclient.provider.ProviderClient::new);
        featureFlagsProvider = new Single<>(() -> new FeatureFlags(this.context));
        vpnSettingsProvider = new Single<>(() -> new VpnSettings(this.context, workspace(), featureFlags()));
        statusStoreProvider = new Single<>(() -> {
            VpnStatusStore store = new VpnStatusStore(this.context, workspace());
            // The key licence is in force unless it has expired (-1); the environment check is the core's.
            store.licenseCheck = () -> {
                try {
                    return LicenseDaysLeft.getLicenseDaysLeft(AppComponent.this.exportDbHelperProvider.get()) != -1;
                } catch (RuntimeException e) {
                    log.error("Licence state unreadable", e);
                    return false;
                }
            };
            store.envIntegrityCheck = () -> vpnCore().isEnvIntegrityOk();
            return store;
        });
        vpnCoreProvider = new Single<>(() -> new CaltaLioCoreImpl(this.context, workspace(), this.appConfig,
                this.coreUpgradeState, vpnSettings(), featureFlags()));
        deviceIdleMonitorProvider = new Single<>(() -> new DeviceIdleMonitor(this.context));
        eventHubProvider = VpnEventHub::getInstance;
        exportDbHelperProvider = new Single<>(() -> new ExportDbHelper(this.context, vpnCore(), vpnSettings(), workspace()));
        appLockControllerProvider = new Single<>(() -> new AppLockController(this.context, statusStore()));
        appLockProvider = appLockControllerProvider;
        profileRefresher = new Single<>(() -> new app.refresh.ProfileRefresher(vpnCore()));
        databaseComponentProvider = new Single<>(() -> new DatabaseComponent(this.context, statusStore(), this.profileRefresher));
        authorizationPolicyProvider = new Single<>(() -> new AuthorizationPolicy(this.context, workspace(), appPrefs(),
                vpnCore(), statusStore()));
        authPolicyProvider = authorizationPolicyProvider;
        journalSyncManagerProvider = new Single<>(() -> new JournalSyncManager(vpnCore(), this.context));
        nvsMonitorProvider = new Single<>(() -> new NvsMonitor(this.context, workspace(), statusStore(), featureFlags(),
                vpnSettings(), deviceIdleMonitorProvider.get(), exportDbHelperProvider.get(), vpnCore()));
        profileManagerProvider = new Single<>(() -> new ProfileManager(workspace(), appPrefs(), vpnSettings(),
                statusStore(), featureFlags(), exportDbHelperProvider.get(), journalSyncManagerProvider.get(),
                nvsMonitorProvider.get(), vpnCore(), appLockController()));
        dstManagerProvider = profileManagerProvider;
        profileStoreProvider = profileManagerProvider;
        vpnControllerProvider = new Single<>(() -> {
            VpnController controller = new VpnController();
            controller.settings = workspace();
            controller.handler = new app.hosts.NodeRepository();
            controller.vpnDaemon = profileManagerProvider.get();
            controller.credentials = vpnCore();
            controller.vpnService = authorizationPolicyProvider.get();
            controller.state = statusStore();
            controller.keyStoreProvider = exportDbHelperProvider.get();
            return controller;
        });
        tunnelControllerProvider = vpnControllerProvider;
        exclusionRouterProvider = new Single<>(() -> new app.vpn.ExclusionRouter(vpnSettings(), this.context));
        appInitializerProvider = new Single<>(() -> new AppInitializer(this.context, workspace(), appPrefs(),
                statusStore(), featureFlags(), vpnSettings(), authorizationPolicyProvider.get(), vpnCore(),
                this.upgradeState, profileManagerProvider.get(), exportDbHelperProvider.get()));
        updateManagerProvider = new Single<>(() -> {
            AppUpdateManager updateManager = new AppUpdateManager(this.context, featureFlags());
            // the app-update notification tells of this manager's update (available or downloaded)
            ((TaggedDelegate) ErrorNotification.APP_UPDATE.builder).payload = updateManager;
            return updateManager;
        });
        rocPrefsProvider = new Single<>(() -> new RocPrefs(this.context));
        rollOutCenterProvider = new Single<>(() -> new RollOutCenter(this.context, vpnCore(), rocPrefs()));
        recoveryPasswordCheckerProvider = new Single<>(() -> new RecoveryPasswordChecker(this.context));
        // Registration codes are checked by the core's regsys calls.
        regsysManagerProvider = new Single<>(() -> new RegsysManager(this.context, vpnCore()::regsysIoctl));
        startActivityResolverProvider = new Single<>(() -> {
            StartActivityResolver resolver = new StartActivityResolver();
            resolver.dstStore = statusStore();
            resolver.regsys = regsysManagerProvider.get();
            resolver.settings = featureFlags();
            return resolver;
        });
        settingsChangeListenerProvider = new Single<>(() -> new SettingsChangeListener(workspace(), vpnCore(),
                vpnSettings(), featureFlags()));
        dataSourceProvider = authorizationPolicyProvider;
        deadlockDetectorProvider = () -> new app.vpn.DeadlockDetector(featureFlags(), vpnCore());

        module = new Binding(this);
        adapter = module;
        appBinding = module;
        coreComponent = module;
        coreModule = module;
        binding = module;
        vpnCoreBinding = module;
        appModule = module;
        profileModule = module;
        core = module;
    }

    /** Makes the objects the start-up needs (the core first: it loads the native libraries). */
    public void init() {
        if (initialized) {
            return;
        }
        synchronized (this) {
            if (initialized) {
                return;
            }
            appPrefs();
            vpnCore();
            module.fill();
            initialized = true;
        }
    }

    public void initialize() {
        init();
    }

    public void ensureInitialized() {
        init();
    }

    public void warmUp() {
        init();
    }

    public void reset() {
        init();
    }

    public void refresh() {
        init();
    }

    public void prepare() {
        init();
    }

    /** Before the policies screen: the same start-up objects as init(). */
    public void preparePolicies() {
        init();
    }

    public void prepareAuthorization() {
        init();
    }

    public void preloadDependency() {
        init();
    }

    public void preloadLateDependency() {
        init();
    }

    public void injectDependencies() {
        init();
    }

    public void checkState() {
        init();
    }

    /** The policies' recovery password checker (recoveryPasswordCheckerProvider). */
    public RecoveryPasswordChecker policiesAuthorizationController() {
        return recoveryPasswordCheckerProvider.get();
    }

    /** The controller that holds the profile state for the profile screen. */
    public VpnController profileHolder() {
        return vpnController();
    }

    /** The export database, the provider of the client's data. */
    public ExportDbHelper getDataProvider() {
        return exportDbHelperProvider.get();
    }

    /** Reports and crash dumps. */
    public ReportManager crashReporter() {
        return reportManager;
    }

    /** The profile changed: what was read from the old one is read again on next use. */
    public static void onProfileUpdated() {
        AppComponent component = CaltaLioClientApp.appComponent;
        if (component != null && component.initialized) {
            component.module.fill();
        }
        log.debug("Profile updated");
    }

    public Context context() {
        return context;
    }

    public Context appContext() {
        return context;
    }

    public AppDirectories workspace() {
        return appDirectoriesProvider.get();
    }

    public AppDirectories getAppDirectories() {
        return workspace();
    }

    public AppDirectories appDirectories() {
        return workspace();
    }

    public AppDirectories settings() {
        return workspace();
    }

    public AppDirectories getSettings() {
        return workspace();
    }

    public AppPrefs appPrefs() {
        return appPrefsProvider.get();
    }

    public AppPrefs preferences() {
        return appPrefs();
    }

    public FeatureFlags featureFlags() {
        return featureFlagsProvider.get();
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags();
    }

    public FeatureFlags featuresPrefs() {
        return featureFlags();
    }

    public FeatureFlags featurePrefs() {
        return featureFlags();
    }

    public VpnSettings vpnSettings() {
        return vpnSettingsProvider.get();
    }

    public VpnSettings getVpnSettings() {
        return vpnSettings();
    }

    public VpnSettings iplirPrefs() {
        return vpnSettings();
    }

    public VpnStatusStore statusStore() {
        return statusStoreProvider.get();
    }

    public VpnStatusStore getStatusStore() {
        return statusStore();
    }

    public VpnStatusStore getVpnStatusStore() {
        return statusStore();
    }

    public VpnStatusStore vpnStatusStore() {
        return statusStore();
    }

    public VpnStatusStore statusPrefs() {
        return statusStore();
    }

    public VpnStatusStore sessionStore() {
        return statusStore();
    }

    public VpnStatusStore vpnState() {
        return statusStore();
    }

    public VpnCore vpnCore() {
        return vpnCoreProvider.get();
    }

    public VpnCore core() {
        return vpnCore();
    }

    public VpnCore getVpnCore() {
        return vpnCore();
    }

    public VpnCore getCore() {
        return vpnCore();
    }

    /** Answers ActionClickListener's {@code CaltaLioClientApp.b().b()}: the core. */
    public VpnCore b() {
        return vpnCore();
    }

    public VpnController vpnController() {
        return vpnControllerProvider.get();
    }

    public VpnController getVpnController() {
        return vpnController();
    }

    public VpnController getController() {
        return vpnController();
    }

    public VpnController serviceController() {
        return vpnController();
    }

    public AppLockController appLockController() {
        return appLockControllerProvider.get();
    }

    public AppLockController getAppLockController() {
        return appLockController();
    }

    public AppUpdateManager appUpdateManager() {
        return updateManagerProvider.get();
    }

    public AppUpdateManager getAppUpdateManager() {
        return appUpdateManager();
    }

    public AppUpdateManager updateManager() {
        return appUpdateManager();
    }

    public RocPrefs rocPrefs() {
        return rocPrefsProvider.get();
    }

    public RocPrefs getRocPrefs() {
        return rocPrefs();
    }

    public SettingsChangeListener settingsChangeListener() {
        return settingsChangeListenerProvider.get();
    }

    public SettingsChangeListener getSettingsChangeListener() {
        return settingsChangeListenerProvider.get();
    }

    public SettingsChangeListener loggingConfig() {
        return settingsChangeListenerProvider.get();
    }

    /** The system's connectivity service, which the network callbacks are registered with. */
    public android.net.ConnectivityManager connectivityProvider() {
        return (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The core, as the profiles screen asks for it. */
    public VpnCore getService() {
        return vpnCore();
    }
}
