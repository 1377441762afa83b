/*
 * Holds the providers that AdkBindingBuilder.build() wires up, and hands them out either one at a
 * time through typed getters or all together through get(). Each getter reads one field, casts it
 * to javax.inject.Provider, calls get() and casts the result. get() reads every field in a fixed
 * order and passes eleven of the results to a new AppInitializer. The fields are public and start
 * null, so build() must fill them before any getter or get() is called.
 */
package app.di;

import app.vpn.VpnCore;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;

import app.core.ProfileManager;
import app.core.AppInitializer;

import android.content.Context;

import app.axml.AppPrefs;
import app.axml.AuthorizationPolicy;

import app.applock.AppLockController;

import app.factory.ServiceProvider;

import app.factory.ObjectProvider;

import app.factory.KeyProvider;

import app.deferred.DeferredProvider;

import upgrade.UpgradeState;

import ru.meldator.vipnetandroidclient.provider.ExportDbHelper;

public final class AdkBinding implements javax.inject.Provider {
    /**
     * Fields are typed Object and cast where they are read. build() wraps each one in
     * DoubleCheck.provider, so repeated reads return one cached instance.
     */
    public Object accountProvider;
    public Object clockProvider;
    public Object configProvider;
    public Object contextProvider;
    public Object cryptoProvider;
    public Object databaseProvider;
    public Object dispatcherProvider;
    public Object gatewayProvider;
    public Object networkProvider;
    public Object preferencesProvider;
    public Object settingsProvider;
    public Object storageProvider;
    public Object unusedProvider;

    /**
     * Gives the module's first value as a Context, through ModuleProvider id 0.
     */
    public Context getContext() {
        return (Context) ((javax.inject.Provider) this.contextProvider).get();
    }

    public VpnCore getClient() {
        return (VpnCore) ((javax.inject.Provider) this.clockProvider).get();
    }

    public FeatureFlags getStorage() {
        return (FeatureFlags) ((javax.inject.Provider) this.storageProvider).get();
    }

    public VpnSettings getNetwork() {
        return (VpnSettings) ((javax.inject.Provider) this.networkProvider).get();
    }

    public VpnStatusStore getAccount() {
        return (VpnStatusStore) ((javax.inject.Provider) this.dispatcherProvider).get();
    }

    public AppDirectories getSettings() {
        return (AppDirectories) ((javax.inject.Provider) this.settingsProvider).get();
    }

    @Override
    public Object get() {
        // A value that a getter already created is returned again here from the DoubleCheck cache,
        // not built a second time.
        Context context = (Context) ((ServiceProvider) this.contextProvider).get();
        AppDirectories appDirectories = (AppDirectories) ((ObjectProvider) this.settingsProvider).get();
        AppPrefs appPrefs = (AppPrefs) ((DeferredProvider) this.storageProvider).get();
        VpnStatusStore vpnStatusStore = (VpnStatusStore) ((KeyProvider) this.networkProvider).get();
        FeatureFlags featureFlags = (FeatureFlags) ((KeyProvider) this.accountProvider).get();
        VpnSettings vpnSettings = (VpnSettings) ((ServiceProvider) this.preferencesProvider).get();
        AuthorizationPolicy authorizationPolicy = (AuthorizationPolicy) ((DeferredProvider) this.clockProvider).get();
        VpnCore vpnCore = (VpnCore) ((ObjectProvider) this.dispatcherProvider).get();
        ((ObjectProvider) this.unusedProvider).get();
        UpgradeState upgradeState = (UpgradeState) ((KeyProvider) this.cryptoProvider).get();
        ProfileManager profileManager = (ProfileManager) ((DeferredProvider) this.configProvider).get();
        ExportDbHelper exportDbHelper = (ExportDbHelper) ((DeferredProvider) this.databaseProvider).get();
        AppLockController appLockController = (AppLockController) ((DeferredProvider) this.gatewayProvider).get();
        // Arguments follow AppInitializer's parameter order, so a change to that constructor must
        // be matched here.
        return new AppInitializer(context, appDirectories, appPrefs, vpnStatusStore, featureFlags, vpnSettings, authorizationPolicy, vpnCore, upgradeState, profileManager, exportDbHelper);
    }
}
