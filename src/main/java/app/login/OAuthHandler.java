/*
 * Function1 callbacks on a LoginFragmentState that start and finish a browser-based OpenID Connect
 * login, with kind choosing the role. Kind 0 takes the auth server address, picks a browser,
 * prepares a session on the state's ConnectionFactory and starts discovery of the server
 * configuration with a DispatchTask callback. Any other kind receives an IntentHolder and either
 * passes its intent to runBrowser or reports the result through showError. Both roles keep
 * authInProgress in step with the outcome. The error paths, other than the one for a missing
 * runBrowser, throw when showError has not been set.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.auth.log.AuthLogger;
import app.roc.auth.AuthResult;
import app.roc.auth.ConnectionFactory;
import app.roc.auth.IntentHolder;
import app.roc.auth.TrustAllManager;
import app.tasks.DispatchTask;

import app.launch.RegistrationPhoneBinding;

import browser.BrowserInfo;
import browser.Browsers;
import browser.TabsServiceConnection;

import cache.CacheStore;

import net.openid.appauth.connectivity.ConnectionBuilder;

import insets.InsetsUtils;

import net.openid.appauth.Preconditions;

import openid.AnimatorUpdateListener;
import openid.ClientConfiguration;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;

public final class OAuthHandler extends Lambda implements Function1 {
    /**
     * Fixed at construction: 0 handles the server address, and any other value handles the
     * discovery result.
     */
    public final int kind;
    public final LoginFragmentState state;

    public OAuthHandler(LoginFragmentState loginFragmentState, int i) {
        super(1);
        this.kind = i;
        this.state = loginFragmentState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                LoginFragmentState loginFragmentState = this.state;
                // An empty or null address fails at once with ERROR instead of building a request.
                if (!TextUtils.isEmpty(str)) {
                    ConnectionFactory connectionFactory = loginFragmentState.openIDAuth;
                    // openIDAuth is a late-initialized property, and reading it before assignment
                    // throws UninitializedPropertyAccessException.
                    if (connectionFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("openIDAuth");
                        throw null;
                    }
                    OAuthHandler processRunBrowser = loginFragmentState.processRunBrowser;
                    // The holder starts at NONE. The check after the request reads it to tell
                    // whether setup failed.
                    IntentHolder intentHolder = new IntentHolder();
                    intentHolder.state = AuthResult.NONE;
                    intentHolder.intent = null;
                    Logger logger = connectionFactory.logger;
                    logger.debug("OAuth request");
                    ClientConfiguration configuration = new ClientConfiguration(connectionFactory.createConnectionBuilder());
                    Context context = connectionFactory.context;
                    PackageManager packageManager = context.getPackageManager();
                    ArrayList<BrowserInfo> arrayList = new ArrayList<>();
                    Intent browserIntent = Browsers.BROWSER_INTENT;
                    // The package name of the resolved activity marks the default browser. It is
                    // null when nothing resolves.
                    ResolveInfo defaultInfo = packageManager.resolveActivity(browserIntent, 0);
                    String packageName = defaultInfo != null ? defaultInfo.activityInfo.packageName : null;
                    // Collect browsers handling both http and https; the default browser goes first
                    for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(browserIntent, 131136)) {
                        IntentFilter intentFilter = resolveInfo.filter;
                        // A filter counts as a general browser only when it has the VIEW action,
                        // the BROWSABLE category, at least one scheme and no authority
                        // restriction.
                        if (intentFilter != null && intentFilter.hasAction("android.intent.action.VIEW") && resolveInfo.filter.hasCategory("android.intent.category.BROWSABLE") && resolveInfo.filter.schemesIterator() != null && resolveInfo.filter.authoritiesIterator() == null) {
                            Iterator<String> schemes = resolveInfo.filter.schemesIterator();
                            boolean z = false;
                            boolean z2 = false;
                            // Stops scanning schemes as soon as both http and https have been
                            // seen. A browser lacking either one is skipped below.
                            while (schemes.hasNext() && !(z && z2)) {
                                String next = schemes.next();
                                z |= "http".equals(next);
                                z2 |= "https".equals(next);
                            }
                            if (!z || !z2) {
                                continue;
                            }
                            PackageInfo packageInfo;
                            try {
                                // A package whose info cannot be found is skipped.
                                packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 64);
                            } catch (PackageManager.NameNotFoundException e) {
                                continue;
                            }
                            String browserPackage = resolveInfo.activityInfo.packageName;
                            Intent intent = new Intent();
                            intent.setAction("android.support.customtabs.action.CustomTabsService");
                            intent.setPackage(browserPackage);
                            int insertIndex = 0;
                            // A browser counts as Custom Tabs capable when its package has a
                            // service answering the Custom Tabs action. Such a browser gets two
                            // entries, one with tabs and one without.
                            if (packageManager.resolveService(intent, 0) != null) {
                                BrowserInfo customTabBrowser = new BrowserInfo(packageInfo, true);
                                // The default browser's entries go to the front, with the
                                // custom-tab entry first. For example, if a plain browser O is
                                // found first and a tab-capable default D next, the list grows
                                // from [O] to [D-tab, O] and then to [D-tab, D, O].
                                if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                                    arrayList.add(0, customTabBrowser);
                                    insertIndex = 1;
                                } else {
                                    arrayList.add(customTabBrowser);
                                }
                            }
                            BrowserInfo plainBrowser = new BrowserInfo(packageInfo, false);
                            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                                // insertIndex is 1 only when the default browser's custom-tab
                                // entry was just placed at index 0, which keeps the plain entry
                                // right after it.
                                arrayList.add(insertIndex, plainBrowser);
                            } else {
                                arrayList.add(plainBrowser);
                            }
                        }
                    }
                    // Prefer the first browser with Custom Tabs, else the first one found
                    BrowserInfo selected = null;
                    for (BrowserInfo candidate : arrayList) {
                        if (candidate.usesCustomTab) {
                            selected = candidate;
                            break;
                        }
                        if (selected == null) {
                            selected = candidate;
                        }
                    }
                    CacheStore cacheStore = new CacheStore(context);
                    RegistrationPhoneBinding authSession = new RegistrationPhoneBinding(0);
                    authSession.context = context;
                    authSession.payload = configuration;
                    authSession.session = cacheStore;
                    authSession.toolbar = selected;
                    // The service is bound only for a tab-capable choice, and only once per
                    // CacheStore, because connection is checked while holding its lock.
                    if (selected != null && selected.usesCustomTab) {
                        String str2 = selected.packageName;
                        synchronized (cacheStore) {
                            if (cacheStore.connection == null) {
                                cacheStore.connection = new TabsServiceConnection(cacheStore);
                                // The context is held weakly, so the bind is abandoned if the
                                // context has already been collected.
                                Context context2 = (Context) ((WeakReference) cacheStore.contextRef).get();
                                if (context2 == null) {
                                    // Logs the failure and counts down bindLatch, so anything
                                    // awaiting the bind is released even though no connection will
                                    // arrive.
                                    AuthLogger.getInstance().log(4, null, "Unable to bind custom tabs service", new Object[0]);
                                    ((CountDownLatch) cacheStore.bindLatch).countDown();
                                } else {
                                    TabsServiceConnection serviceConnection = (TabsServiceConnection) cacheStore.connection;
                                    serviceConnection.context = context2.getApplicationContext();
                                    Intent intent2 = new Intent("android.support.customtabs.action.CustomTabsService");
                                    // An empty package name leaves the intent unrestricted, so any
                                    // Custom Tabs service may match.
                                    if (!TextUtils.isEmpty(str2)) {
                                        intent2.setPackage(str2);
                                    }
                                    if (!context2.bindService(intent2, serviceConnection, 33)) {
                                        // Releases bindLatch in the same way when bindService
                                        // reports failure.
                                        AuthLogger.getInstance().log(4, null, "Unable to bind custom tabs service", new Object[0]);
                                        ((CountDownLatch) cacheStore.bindLatch).countDown();
                                    }
                                }
                            }
                        }
                    }
                    // Stores the new session on the factory and clears saved auth data before the
                    // new request starts.
                    connectionFactory.connectionBuilder = authSession;
                    connectionFactory.rocPrefs.clearAuthData();
                    if (connectionFactory.featuresPrefs.isIgnoreRocSsl()) {
                        try {
                            SSLContext sslContext = SSLContext.getInstance("SSL");
                            X509TrustManager[] trustManagers = {new TrustAllManager(1)};
                            sslContext.init(null, (TrustManager[]) trustManagers, new SecureRandom());
                        } catch (Exception e2) {
                            logger.error("Cannot create ConnectionBuilder", e2);
                        }
                    }
                    try {
                        // The discovery address is the server address with the path segments
                        // .well-known and openid-configuration appended, as OpenID Connect
                        // discovery defines.
                        Uri uriBuild = Uri.parse(str).buildUpon().appendPath(".well-known").appendPath("openid-configuration").build();
                        // DispatchTask receives the factory, the holder and processRunBrowser, and
                        // is set as the discovery callback below.
                        DispatchTask dispatchTask = new DispatchTask(connectionFactory, intentHolder, processRunBrowser, 4);
                        ConnectionBuilder connectionProvider = connectionFactory.createConnectionBuilder();
                        Preconditions.checkNotNull(uriBuild, "openIDConnectDiscoveryUri cannot be null");
                        AnimatorUpdateListener animatorUpdateListener = new AnimatorUpdateListener();
                        animatorUpdateListener.discoveryUri = uriBuild;
                        animatorUpdateListener.connectionProvider = connectionProvider;
                        animatorUpdateListener.callback = dispatchTask;
                        animatorUpdateListener.exception = null;
                        // Starts discovery with the URI, connection provider and callback assigned
                        // just above, after clearing exception.
                        animatorUpdateListener.execute(new Void[0]);
                    } catch (Exception e3) {
                        logger.error("Exception while performing OAuth request: ", e3);
                        // Any failure while setting up discovery is recorded in the holder instead
                        // of being thrown.
                        intentHolder.state = AuthResult.ERROR;
                    }
                    // authInProgress is set before the holder check and cleared again when setup
                    // has already marked a failure.
                    loginFragmentState.authInProgress = true;
                    if (intentHolder.state != AuthResult.NONE) {
                        loginFragmentState.logger.error("Error auth in browser");
                        loginFragmentState.authInProgress = false;
                    }
                } else {
                    loginFragmentState.logger.error("Got empty auth server");
                    loginFragmentState.authInProgress = false;
                    LoginResultHandler loginResultHandler = loginFragmentState.showError;
                    if (loginResultHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("showError");
                        throw null;
                    }
                    loginResultHandler.invoke(AuthResult.ERROR);
                }
                // Runs on both branches, so the auth job is cancelled and cleared once the address
                // has been handled.
                InsetsUtils.cancel(loginFragmentState.authJob);
                loginFragmentState.authJob = null;
                return Unit.INSTANCE;
            }
            default: {
                IntentHolder intentHolder = (IntentHolder) obj;
                LoginFragmentState loginFragmentState2 = this.state;
                LoginResultHandler runBrowser = loginFragmentState2.runBrowser;
                if (runBrowser != null) {
                    Intent intent3 = intentHolder.intent;
                    AuthResult authResult = intentHolder.state;
                    // The intent goes to runBrowser only when it is present and the result is
                    // neither ERROR nor NO_BROWSER_ERROR. For example, a null intent with NONE is
                    // reported through showError as NONE.
                    if (intent3 != null && authResult != AuthResult.ERROR && authResult != AuthResult.NO_BROWSER_ERROR) {
                        runBrowser.invoke(intent3);
                    } else {
                        loginFragmentState2.authInProgress = false;
                        LoginResultHandler loginResultHandler2 = loginFragmentState2.showError;
                        if (loginResultHandler2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("showError");
                            throw null;
                        }
                        loginResultHandler2.invoke(authResult);
                    }
                } else {
                    // Without a runBrowser handler the attempt ends as ERROR. On this path an
                    // unset showError is skipped instead of throwing.
                    loginFragmentState2.authInProgress = false;
                    LoginResultHandler loginResultHandler3 = loginFragmentState2.showError;
                    if (loginResultHandler3 != null) {
                        if (loginResultHandler3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("showError");
                            throw null;
                        }
                        loginResultHandler3.invoke(AuthResult.ERROR);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
