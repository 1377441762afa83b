/*
 * Bound service that hands out one ServiceStub. The stub is built with this service when the
 * fields are initialised, and onBind returns that same instance to every client. onCreate fills
 * the dependency fields from the application component, partly from its providers and partly from
 * its AppGraph.Binding adapter. These fields stay null until the system has created the service.
 * onDestroy only logs.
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
 * Класс для работы с CaltaLioClient из других приложений.
 */
public class CaltaLioClientApiService extends Service {
    public static final Logger logger = LoggerFactory.getLogger(CaltaLioClientApiService.class);
    /**
     * Created with the instance, before onCreate; unlike the fields below, it needs nothing from
     * the application component.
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
     * Built during field initialisation, before onCreate, so at that point the dependency fields
     * it can reach through this service are still null.
     */
    public final ServiceStub binder = new ServiceStub(this);

    @Override
    public final void onCreate()
    {
        super.onCreate();
        logger.info("{} is created.", getClass().getSimpleName());

        final AppComponent appComponent = CaltaLioClientApp.getAppComponent();

        // Provider results come back as a raw type and are cast. The adapter values pass through
        // Preconditions.f before they are stored.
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
        // Logs the action and the binder's class name and hash code; since the same binder is
        // returned, every bind shares one stub.
        logger.info("Bound with intent action: {} → {}", intent.getAction(),
            Utils.getClassNameAndHashCode(binder));
        return binder;
    }
}
