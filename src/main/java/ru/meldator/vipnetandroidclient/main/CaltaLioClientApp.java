package ru.meldator.vipnetandroidclient.main;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.auth.RecoveryPasswordChecker;
import app.core.AppInitializer;
import app.installer.AppSignInit;
import app.journal.report.ReportManager;
import app.notification.ErrorNotification;
import app.notification.StatusNotification;
import app.support.AndroidUtils;
import app.vpn.AppDirectories;
import com.mobile.uniquePreferences.UniquePreferences;
import config.AppConfig;
import di.AppComponent;
import ru.meldator.caltalio.journal.Journal;
import ru.meldator.caltalio.nvs.MonitoringJournal;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.broadcast.ScreenReceiver;
import ru.meldator.vipnetandroidclient.secureHelper.CryptoKeyStoreManager;
import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeReceiver;

/**
 * The Application: it builds the object graph ({@link AppComponent}) and runs the start-up steps
 * in order, ending with AppInitializer.initialize(). The graph, the logger and the screen tracker
 * are reached under the several names the code uses for each of them.
 */
public class CaltaLioClientApp extends Application implements androidx.work.Configuration.Provider {
    public static final Logger LOGGER = LoggerFactory.getLogger(CaltaLioClientApp.class);
    public static final Logger LOG = LOGGER;
    public static final Logger log = LOGGER;
    public static final Logger logger = LOGGER;

    public static volatile CaltaLioClientApp instance;
    public static Context appContext;
    public static AppConfig appConfig;

    /** The object graph, under the names its callers use. */
    public static AppComponent appComponent;
    public static AppComponent component;
    public static AppComponent services;
    public static AppComponent Holder;
    public static AppComponent Components;

    public ReportManager reportManager;
    public ReportManager reportContext;
    public AppDirectories directories;
    public AppComponent.Binding contextProvider;

    /** Watches objects that should go away and logs the screens shown; one tracker, many names. */
    public final Tracker activityTracker = new Tracker();
    public final Tracker activityRegistry = activityTracker;
    public final Tracker activityMonitor = activityTracker;
    public final Tracker activityWatcher = activityTracker;
    public final Tracker fragmentTracker = activityTracker;
    public final Tracker fragmentRegistry = activityTracker;
    public final Tracker refWatcher = activityTracker;
    public final Tracker objectWatcher = activityTracker;
    public final Tracker lockWatcher = activityTracker;
    public final Tracker screenTracker = activityTracker;
    public final Tracker sessionRegistry = activityTracker;

    /**
     * Logs the screens the user opens and keeps weak references to the objects that were
     * destroyed, so that those still reachable long afterwards are reported as retained.
     */
    public static final class Tracker {
        static final long RETAINED_AFTER_MS = 10_000L;

        private static final class Watched {
            final WeakReference<Object> ref;
            final String name;
            final long since;
            boolean reported;

            Watched(Object owner, String name) {
                this.ref = new WeakReference<>(owner);
                this.name = name;
                this.since = System.currentTimeMillis();
            }
        }

        private final List<Watched> watched = new ArrayList<>();

        /** The object has ended its life (destroyed screen, closed dialog): it should go away. */
        public void watch(Object owner, String name) {
            synchronized (watched) {
                long now = System.currentTimeMillis();
                for (Iterator<Watched> it = watched.iterator(); it.hasNext(); ) {
                    Watched w = it.next();
                    Object alive = w.ref.get();
                    if (alive == null) {
                        it.remove();
                    } else if (!w.reported && now - w.since > RETAINED_AFTER_MS) {
                        w.reported = true;
                        LOGGER.warn("Retained after destroy: {} ({} ms)", w.name, now - w.since);
                    }
                }
                if (owner != null) {
                    watched.add(new Watched(owner, name));
                }
            }
            LOGGER.trace("Watch {}", name);
        }

        /** The names of the watched objects that are still reachable. */
        public List<String> retained() {
            List<String> names = new ArrayList<>();
            synchronized (watched) {
                for (Watched w : watched) {
                    if (w.ref.get() != null) {
                        names.add(w.name);
                    }
                }
            }
            return names;
        }

        public void a(Object owner, String name) {
            watch(owner, name);
        }

        public void onDestroyed(Object owner, String name) {
            watch(owner, name);
        }

        public void onActivityDestroyed(Object owner, String name) {
            watch(owner, name);
        }

        public void unregister(Object owner, String name) {
            watch(owner, name);
        }

        /** A screen was shown. */
        public void trackScreen(Object owner, String name) {
            LOGGER.debug("Screen shown: {}", name);
        }

        public void track(Object owner, String name) {
            trackScreen(owner, name);
        }

        public void onFragmentStarted(Object owner, String name) {
            trackScreen(owner, name);
        }

        public void onScreenShown(Object owner, String name) {
            trackScreen(owner, name);
        }

        public void register(Object owner, String name) {
            trackScreen(owner, name);
        }

        public void reportScreen(Object owner, String name) {
            trackScreen(owner, name);
        }

        public void logScreen(Object owner, String name) {
            trackScreen(owner, name);
        }

        public void onScreenOpened(Object owner, String name) {
            trackScreen(owner, name);
        }
    }

    public static CaltaLioClientApp getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static AppComponent getComponent() {
        return appComponent;
    }

    public static AppComponent appComponent() {
        return appComponent;
    }

    public static AppComponent b() {
        return appComponent;
    }

    /** The tracker of the app that holds the context. */
    public static Tracker from(Context context) {
        return ((CaltaLioClientApp) context.getApplicationContext()).activityTracker;
    }

    public static Tracker get(Context context) {
        return from(context);
    }

    public static Tracker c(Context context) {
        return from(context);
    }

    public static Tracker getRefWatcher(Context context) {
        return from(context);
    }

    public static Tracker getFragmentTracker(Context context) {
        return from(context);
    }

    /** The context the device policies (Knox) keep their storage in: the application's. */
    public Context getPolicyStorage() {
        return this;
    }

    /** The services the policies bootstrap reaches lazily: core, its service, controller, settings. */
    public Object getClient() {
        return appComponent.vpnCore();
    }

    public Object getClientService() {
        return appComponent.getService();
    }

    public Object getClientController() {
        return appComponent.vpnController();
    }

    public Object getClientSettings() {
        return appComponent.vpnSettings();
    }

    public RecoveryPasswordChecker getPoliciesAuthorizationController() {
        return appComponent.recoveryPasswordCheckerProvider.get();
    }

    /** WorkManager's default configuration, for the first use of WorkManager that finds it not started yet. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Crash reports: ACRA with the app's configuration (sender: CustomReportSenderFactory).
        appConfig = new AppConfig(base);
        org.acra.ACRA.init(this, appConfig.acraConfig);
        // The component is made as soon as the context is attached: components that the system
        // makes before onCreate (a host may make the manifest's receivers then) find it.
        instance = this;
        appContext = this;
        AppComponent graph = new AppComponent(this, appConfig, new config.UpgradeState(this),
                new upgrade.UpgradeState(this));
        appComponent = graph;
        component = graph;
        services = graph;
        Holder = graph;
        Components = graph;
        contextProvider = graph.module;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent graph = appComponent;
        directories = graph.workspace();

        // The device id, the crash handler and the journals come first: the objects that
        // graph.init() makes (the core, the profile) read them.
        UniquePreferences.INSTANCE.initialize(this);

        reportManager = new ReportManager(this, directories);
        reportContext = reportManager;
        graph.reportManager = reportManager;

        Journal.initialize(this);
        MonitoringJournal.INSTANCE.initialize(this);

        graph.init();

        StatusNotification statusNotification = (StatusNotification) ErrorNotification.STATUS.builder;
        statusNotification.stateProvider = graph.statusStore();
        statusNotification.vpnState = graph.appLockController();
        statusNotification.policyManager = graph.authorizationPolicyProvider.get();
        statusNotification.licenseChecker = graph.featureFlags();

        // The notifications are posted to these two channels; since Android 8 none shows without
        // its channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notifications = getSystemService(NotificationManager.class);
            notifications.createNotificationChannel(new NotificationChannel("vpn_low",
                    getString(R.string.notification_channel_status), NotificationManager.IMPORTANCE_LOW));
            notifications.createNotificationChannel(new NotificationChannel("vpn_high",
                    getString(R.string.notification_channel_alerts), NotificationManager.IMPORTANCE_HIGH));
        }

        try {
            AppSignInit.initialize(this);
        } catch (Exception e) {
            LOGGER.error("Apps signature database not initialized", e);
        }

        CryptoKeyStoreManager.INSTANCE.initialize(graph.vpnCore(), this);

        // the policies database (meldator_policies.db) is opened off the main thread
        a5.v_2.m(a5.v_2.c(), a5.C_2.b, null, new app.startup2.PoliciesInitCoroutine(this, null), 2);

        AndroidUtils.disableDebugModeIfAffected(this);

        // The initializer is made before the screen receiver, whose class reads the application
        // context that the initializer's construction stores; it runs last.
        AppInitializer initializer = graph.appInitializerProvider.get();

        UpgradeReceiver.register(this);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(new ScreenReceiver(), screenFilter);

        initializer.initialize();
        LOGGER.info("Application started");
    }
}
