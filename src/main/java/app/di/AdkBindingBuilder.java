/*
 * Builds an AdkBinding by creating each provider from the module and from providers made earlier.
 * The assignment order follows those dependencies: context and settings come first, then storage,
 * network, account, preferences, clock and the rest. Every provider is wrapped with
 * DoubleCheck.provider, so each yields one cached instance. The class is also a provider itself:
 * build() puts a new AdkBindingBuilder sharing the same module into databaseProvider, and that
 * builder's get() returns the VpnEventHub singleton.
 */
package app.di;

import app.dispatch.CachedPrefs;

import app.vpn.VpnEventHub;

import app.common.DelegatingProvider;

import app.drawer.DrawerHeaderBinding;

import app.policy2.TaggedDelegate;

import app.common.LockProvider;

import app.launch.RegistrationPhoneBinding;

import app.settings.binding.BiometricChecker;

import app.installer.DataHolder;

import dagger.internal.DoubleCheck;

public final class AdkBindingBuilder implements javax.inject.Provider {
    /**
     * Must be set before build() or get() is called. build() throws IllegalStateException naming
     * ReportHolder when it is null.
     */
    public ReportHolder module;

    public AdkBinding build() {
        ReportHolder module = this.module;
        if (module == null) {
            throw new IllegalStateException(ReportHolder.class.getCanonicalName() + " must be set");
        }
        AdkBinding adkBinding = new AdkBinding();
        // ModuleProvider id 0 yields the module's Context and id 1 a new AppDirectories built on
        // it.
        adkBinding.contextProvider = DoubleCheck.provider(new ModuleProvider(module, 0));
        adkBinding.settingsProvider = DoubleCheck.provider(new ModuleProvider(module, 1));
        // Later providers take these local copies, so each copy must be read after its field is
        // assigned; moving a read earlier would pass null.
        javax.inject.Provider contextProvider = (javax.inject.Provider) adkBinding.contextProvider;
        adkBinding.storageProvider = DoubleCheck.provider(new LockProvider(module, 4, contextProvider));
        javax.inject.Provider settingsProvider = (javax.inject.Provider) adkBinding.settingsProvider;
        javax.inject.Provider storageProvider = (javax.inject.Provider) adkBinding.storageProvider;
        adkBinding.networkProvider = DoubleCheck.provider(new DelegatingProvider(contextProvider, settingsProvider, storageProvider, 2));
        adkBinding.accountProvider = DoubleCheck.provider(new TaggedDelegate(5, (Object) module));
        javax.inject.Provider accountProvider = (javax.inject.Provider) adkBinding.accountProvider;
        adkBinding.preferencesProvider = DoubleCheck.provider(new DrawerHeaderBinding(module, settingsProvider, accountProvider));
        javax.inject.Provider preferencesProvider = (javax.inject.Provider) adkBinding.preferencesProvider;
        javax.inject.Provider networkProvider = (javax.inject.Provider) adkBinding.networkProvider;
        // clockProvider takes the module plus five earlier providers, so it must come after
        // preferencesProvider.
        adkBinding.clockProvider = DoubleCheck.provider(new CachedPrefs(module, settingsProvider, networkProvider, storageProvider, accountProvider, preferencesProvider, 1));
        adkBinding.dispatcherProvider = DoubleCheck.provider(new ReportHolder(contextProvider, 3, settingsProvider));
        BiometricChecker biometricChecker = new BiometricChecker();
        biometricChecker.module = module;
        biometricChecker.contextProvider = contextProvider;
        biometricChecker.networkProvider = networkProvider;
        adkBinding.unusedProvider = DoubleCheck.provider(biometricChecker);
        javax.inject.Provider clockProvider = (javax.inject.Provider) adkBinding.clockProvider;
        // The int constructor leaves all four slots null, so they are filled here. Its get() then
        // builds a SettingsChangeListener from settings, clock, network and storage, in that
        // order.
        RegistrationPhoneBinding settingsListenerFactory = new RegistrationPhoneBinding(0);
        settingsListenerFactory.context = settingsProvider;
        settingsListenerFactory.payload = clockProvider;
        settingsListenerFactory.session = networkProvider;
        settingsListenerFactory.toolbar = storageProvider;
        adkBinding.cryptoProvider = DoubleCheck.provider(settingsListenerFactory);
        adkBinding.configProvider = DoubleCheck.provider(new TaggedDelegate(3, (Object) contextProvider));
        AdkBindingBuilder eventHubFactory = new AdkBindingBuilder();
        eventHubFactory.module = module;
        adkBinding.databaseProvider = DoubleCheck.provider(eventHubFactory);
        adkBinding.gatewayProvider = DoubleCheck.provider(new DataHolder(storageProvider, clockProvider, 3, false));
        return adkBinding;
    }

    @Override
    public Object get() {
        // getClass() throws NullPointerException when module is unset, before the singleton is
        // read.
        this.module.getClass();
        VpnEventHub eventHub = VpnEventHub.getInstance();
        // A null singleton ends in NullPointerException instead of being handed to callers.
        if (eventHub != null) {
            return eventHub;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
