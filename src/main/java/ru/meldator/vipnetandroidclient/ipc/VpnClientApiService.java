/*
 * Bound service wired like CaltaLioClientApiService. onCreate takes the VPN controller, app-lock
 * controller, profile manager, database component and authorization policy from the component's
 * providers. It takes the status store, feature flags and VPN core from its adapter. The
 * ServiceStub field is built with this instance at construction, and onBind gives that one object
 * to every client. onDestroy only logs.
 */
package ru.meldator.vipnetandroidclient.ipc;

import app.vpn.VpnCore;
import app.vpn.FeatureFlags;
import app.vpn.VpnStatusStore;

import app.core.ProfileManager;
import app.core.VpnController;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import di.AppComponent;

import app.installer.ServiceStub;

import app.axml.AuthorizationPolicy;

import di.AppGraph;

import app.settings.binding.DatabaseComponent;

import app.applock.AppLockController;

import l4.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.Utils;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.provider.NodeRepository;

/**
 * Same setup as CaltaLioClientApiService under another class name. Each service has its own stub and
 * dependencies.
 */
public class VpnClientApiService extends Service {
    public static final Logger logger = LoggerFactory.getLogger(VpnClientApiService.class);
    /**
     * Created at construction, so it is available before onCreate and needs no injected
     * dependency.
     */
    public final NodeRepository dataProvider = new NodeRepository();
    public VpnController connectionHandler;
    public AppLockController vpnService;
    public ProfileManager profileStore;
    public VpnStatusStore configStore;
    public VpnCore certificateStore;
    public FeatureFlags keyStore;
    public DatabaseComponent notifications;
    public AuthorizationPolicy licenseChecker;
    /**
     * Built before onCreate has run, so the fields above are still null at that point.
     */
    public final ServiceStub binder = new ServiceStub(this);

    @Override
    public final void onCreate()
    {
        super.onCreate();
        logger.info("{} is created.", getClass().getSimpleName());

        final AppComponent appComponent = CaltaLioClientApp.getAppComponent();

        // Provider calls return a raw type that is cast to the field type; each adapter value goes
        // through Preconditions.f before it is assigned.
        connectionHandler = (VpnController) appComponent.vpnControllerProvider.get();
        vpnService = (AppLockController) appComponent.appLockControllerProvider.get();
        profileStore = (ProfileManager) appComponent.profileManagerProvider.get();
        final AppGraph.Binding adapter = appComponent.adapter;
        final VpnStatusStore account = adapter.getAccount();
        Preconditions.f(account);
        configStore = account;
        final FeatureFlags storage = adapter.getStorage();
        Preconditions.f(storage);
        keyStore = storage;
        final VpnCore client = adapter.getClient();
        Preconditions.f(client);
        certificateStore = client;
        notifications = (DatabaseComponent) appComponent.databaseComponentProvider.get();
        licenseChecker = (AuthorizationPolicy) appComponent.authorizationPolicyProvider.get();
    }

    @Override
    public final void onDestroy()
    {
        logger.info("{} is destroyed.", getClass().getSimpleName());
    }

    @Override
    public final IBinder onBind(Intent intent)
    {
        // Logs the action with the binder's class name and hash code; the same binder is returned
        // on each bind.
        logger.info("Bound with intent action: {} → {}", intent.getAction(),
            Utils.getClassNameAndHashCode(binder));
        return binder;
    }
}
