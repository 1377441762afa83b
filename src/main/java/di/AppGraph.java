package di;

import android.content.Context;

import javax.inject.Provider;

import app.axml.AppPrefs;
import app.core.ProfileManager;
import app.journal.report.ReportManager;
import app.logging.SettingsChangeListener;
import app.vpn.AppDirectories;
import app.vpn.DeviceIdleMonitor;
import app.vpn.FeatureFlags;
import app.vpn.VpnCore;
import app.vpn.VpnEventHub;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

/**
 * The object graph of the app as the start-up code sees it: the preferences provider and the
 * core module. {@link AppComponent} is the whole graph.
 */
public abstract class AppGraph {
    public Provider<AppPrefs> prefsProvider;
    public Binding module;

    /**
     * The core module: the objects of the VPN core, reached by the names its callers use. Every
     * sub-binding of the component (module, adapter, appBinding, coreComponent, coreModule,
     * binding, vpnCoreBinding, appModule, profileModule, core) is this one object.
     */
    public static final class Binding {
        final AppComponent component;
        public Provider<DeviceIdleMonitor> deviceIdleMonitorProvider;
        public Provider<DeviceIdleMonitor> powerManagerHelperProvider;
        public Provider<VpnEventHub> eventHubProvider;
        public Provider<SettingsChangeListener> settingsChangeListenerProvider;
        public Provider<SettingsChangeListener> cryptoProvider;
        public Provider<app.vpn.ExclusionRouter> exclusionRouterProvider;
        public VpnStatusStore account;
        public AppDirectories settings;
        public ProfileManager profileManager;
        public ReportManager reportManager;

        Binding(AppComponent component) {
            this.component = component;
            this.deviceIdleMonitorProvider = component.deviceIdleMonitorProvider;
            this.powerManagerHelperProvider = component.deviceIdleMonitorProvider;
            this.eventHubProvider = component.eventHubProvider;
            this.settingsChangeListenerProvider = component.settingsChangeListenerProvider;
            this.cryptoProvider = component.settingsChangeListenerProvider;
            this.exclusionRouterProvider = component.exclusionRouterProvider;
        }

        /** Fills the fields that hold objects rather than providers, once they exist. */
        void fill() {
            account = component.statusStore();
            settings = component.workspace();
            profileManager = component.profileManagerProvider.get();
            reportManager = component.reportManager;
        }

        public Context getContext() {
            return component.context();
        }

        public AppDirectories getSettings() {
            return component.workspace();
        }

        public AppDirectories appDirectories() {
            return component.workspace();
        }

        public VpnCore getClient() {
            return component.vpnCore();
        }

        public VpnCore vpnCore() {
            return component.vpnCore();
        }

        public VpnCore provideVpnCore() {
            return component.vpnCore();
        }

        public VpnStatusStore provideVpnStatusStore() {
            return component.statusStore();
        }

        public VpnStatusStore provideSessionStore() {
            return component.sessionStore();
        }

        public AppDirectories provideAppDirectories() {
            return component.workspace();
        }

        public VpnCore coreService() {
            return component.vpnCore();
        }

        public ru.meldator.vipnetandroidclient.roc.v2.RocPrefs providesInitializedRocPrefs() {
            return component.rocPrefs();
        }

        public VpnSettings getNetwork() {
            return component.vpnSettings();
        }

        public VpnSettings vpnSettings() {
            return component.vpnSettings();
        }

        public VpnSettings getVpnSettings() {
            return component.vpnSettings();
        }

        public FeatureFlags getStorage() {
            return component.featureFlags();
        }

        public FeatureFlags featureFlags() {
            return component.featureFlags();
        }

        public VpnStatusStore getAccount() {
            return component.statusStore();
        }

        public VpnStatusStore getStatus() {
            return component.statusStore();
        }

        public VpnStatusStore statusStore() {
            return component.statusStore();
        }

        public VpnStatusStore provideStatusPrefs() {
            return component.statusStore();
        }

        public VpnStatusStore vpnStatusStore() {
            return component.statusStore();
        }
    }
}
