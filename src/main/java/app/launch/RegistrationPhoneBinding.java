/*
 * Holds four untyped slots whose contents depend on the constructor: views, fresh containers, an
 * ACRA report configuration and file, or providers. get() treats the slots as providers and builds
 * a SettingsChangeListener from them. createAuthIntent treats them as a Context, a CacheStore and
 * a BrowserDescriptor, and returns an intent that starts AppAuth's AuthorizationManagementActivity
 * around a browser intent for an OAuth authorization request. Each method casts the slots without
 * checking, so the constructor used must match the method later called.
 */
package app.launch;

import app.vpn.VpnCore;
import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;

import R4.i;

import cache.CacheStore;

import app.logging.SettingsChangeListener;
import app.ui.ProviderFactory;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.browser.BrowserDescriptor;

import org.acra.ACRA;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;

import u.e_2;
import u.g_2;

public final class RegistrationPhoneBinding implements javax.inject.Provider {
    public Object context;
    public Object payload;
    public Object session;
    public Object toolbar;

    public RegistrationPhoneBinding(ViewGroup root, View view, View secondView, View thirdView, InsetsToolBar toolBar) {
        this.context = view;
        this.payload = secondView;
        this.session = thirdView;
        this.toolbar = toolBar;
    }

    /**
     * Fills each slot with a new, empty container instead of a provider.
     */
    public RegistrationPhoneBinding() {
        this.context = new e_2(0);
        this.payload = new SparseArray<>();
        this.session = new g_2();
        this.toolbar = new e_2(0);
    }

    /**
     * Reads the report configuration and file from the REPORT_CONFIG and REPORT_FILE extras. On
     * API 33 and up it uses ReportExtras; below that it uses getSerializableExtra with an
     * instanceof check, so an extra of the wrong type becomes null. If either value is missing, it
     * logs under ACRA's tag and throws IllegalArgumentException, so a finished instance always has
     * both.
     */
    public RegistrationPhoneBinding(Activity activity, Intent intent) {
        i.f(intent, "intent");
        this.context = activity; // Activity
        org.acra.config.CoreConfiguration acraConfig;
        if (Build.VERSION.SDK_INT >= 33) {
            acraConfig = (org.acra.config.CoreConfiguration) ReportExtras.getReportConfig(intent);
        } else {
            Serializable serializableExtra = intent.getSerializableExtra("REPORT_CONFIG");
            acraConfig = (org.acra.config.CoreConfiguration) (serializableExtra instanceof org.acra.config.CoreConfiguration ? serializableExtra : null);
        }
        File file;
        if (Build.VERSION.SDK_INT >= 33) {
            file = (File) ReportExtras.getReportFile(intent);
        } else {
            Serializable serializableExtra2 = intent.getSerializableExtra("REPORT_FILE");
            file = (File) (serializableExtra2 instanceof File ? serializableExtra2 : null);
        }
        if (acraConfig == null || file == null) {
            ACRA.log.getClass();
            String str = ACRA.LOG_TAG;
            i.f(str, "tag");
            String msg = "Illegal or incomplete call of ".concat(RegistrationPhoneBinding.class.getSimpleName());
            i.f(msg, "msg");
            Log.e(str, msg);
            throw new IllegalArgumentException();
        }
        this.session = acraConfig;
        this.payload = file;
        // The toolbar slot is filled last and given this instance, after session and payload are
        // already set.
        this.toolbar = I1.a_2.o(new ProviderFactory(6, this));
    }

    /**
     * Leaves all four slots null for the caller to assign, as AdkBindingBuilder.build() does.
     */
    public RegistrationPhoneBinding(int kind) {}

    /**
     * Needs the context slot to hold a Context, session a CacheStore and toolbar a
     * BrowserDescriptor. Throws ActivityNotFoundException when no browser is set.
     */
    public Intent createAuthIntent(AuthorizationRequest request) {
        CacheStore cacheStore = (CacheStore) this.session;
        CountDownLatch countDownLatch = (CountDownLatch) cacheStore.bindLatch;
        try {
            // Waits at most one second for the browser service to bind. On timeout it goes on with
            // whatever client is stored, possibly null. On interrupt it logs and counts the latch
            // down, so later waits return at once.
            countDownLatch.await(1L, TimeUnit.SECONDS);
        } catch (InterruptedException interruptedException) {
            Object[] args = new Object[0];
            n5.a_2.b().c(4, null, "Interrupted while waiting for browser connection", args);
            countDownLatch.countDown();
        }
        CustomTabsClient client = (CustomTabsClient) ((AtomicReference) cacheStore.client).get();
        CustomTabsSession tabsSession;
        // A missing client or a failed session leaves tabsSession null, and the intent then starts
        // as a plain VIEW intent.
        if (client != null) {
            tabsSession = client.newSession(null);
            if (tabsSession == null) {
                Object[] failureArgs = new Object[0];
                n5.a_2.b().c(5, null, "Failed to create custom tabs session through custom tabs client", failureArgs);
            }
        } else {
            tabsSession = null;
        }
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        if (tabsSession != null) {
            // The session's browser package and binder go on the intent.
            browserIntent = new CustomTabsIntent.Builder(tabsSession).build().intent;
        }
        // Without a session the intent still gets the SESSION extra with a null binder, which
        // marks it as a custom tabs intent.
        if (!browserIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle emptySessionBundle = new Bundle();
            emptySessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            browserIntent.putExtras(emptySessionBundle);
        }
        browserIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        browserIntent.putExtras(new Bundle());
        browserIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int sdkVersion = Build.VERSION.SDK_INT;
        String acceptLanguage = r.c_2.a();
        // Accept-Language is added only when the value is non-empty and the headers bundle does
        // not already hold one. An existing headers bundle is kept and extended.
        if (!TextUtils.isEmpty(acceptLanguage)) {
            Bundle bundleExtra = browserIntent.hasExtra("com.android.browser.headers") ? browserIntent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!bundleExtra.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", acceptLanguage);
                browserIntent.putExtra("com.android.browser.headers", bundleExtra);
            }
        }
        ActivityOptions options;
        if (sdkVersion >= 34) {
            options = r.b.a();
            r.d_2.a(options, false);
        } else {
            options = null;
        }
        if (options != null) {
            options.toBundle();
        }
        BrowserDescriptor browser = (BrowserDescriptor) this.toolbar;
        if (browser == null) {
            throw new ActivityNotFoundException();
        }
        // redirect_uri, client_id and response_type are always appended; the optional fields below
        // follow in a fixed order.
        Uri.Builder uriBuilder = request.configuration.authorizationEndpoint.buildUpon().appendQueryParameter("redirect_uri", request.redirectUri.toString()).appendQueryParameter("client_id", request.clientId).appendQueryParameter("response_type", request.responseType);
        t3.b.a(uriBuilder, "display", request.display);
        t3.b.a(uriBuilder, "login_hint", request.loginHint);
        t3.b.a(uriBuilder, "prompt", request.prompt);
        t3.b.a(uriBuilder, "ui_locales", request.uiLocales);
        t3.b.a(uriBuilder, "state", request.state);
        t3.b.a(uriBuilder, "nonce", request.nonce);
        t3.b.a(uriBuilder, "scope", request.scope);
        t3.b.a(uriBuilder, "response_mode", request.responseMode);
        // The code challenge and its method are appended only when request.codeVerifier is set.
        if (request.codeVerifier != null) {
            uriBuilder.appendQueryParameter("code_challenge", request.codeVerifierChallenge).appendQueryParameter("code_challenge_method", request.codeVerifierChallengeMethod);
        }
        t3.b.a(uriBuilder, "claims", request.claims);
        t3.b.a(uriBuilder, "claims_locales", request.claimsLocales);
        // Extra parameters come last. appendQueryParameter adds a key rather than replacing it, so
        // a key here that repeats a standard one appears twice in the URI.
        for (Map.Entry entry : (Set<Map.Entry>) (Set) request.additionalParameters.entrySet()) {
            uriBuilder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        Uri authUri = uriBuilder.build();
        Boolean useCustomTab = browser.useCustomTab;
        // When the browser is not to use a custom tab, the intent is replaced by a plain VIEW
        // intent, dropping the custom tabs extras set above. Package and data then go on whichever
        // intent remains.
        if (!useCustomTab) {
            browserIntent = new Intent("android.intent.action.VIEW");
        }
        browserIntent.setPackage(browser.packageName);
        browserIntent.setData(authUri);
        n5.a_2.a("Using %s as browser for auth, custom tab = %s", browserIntent.getPackage(), useCustomTab.toString());
        Context context = (Context) this.context;
        // The management activity receives the browser intent, the request as JSON and the type
        // "authorization". The complete and cancel intents are null.
        Intent managementIntent = new Intent(context, AuthorizationManagementActivity.class);
        managementIntent.putExtra("authIntent", browserIntent);
        managementIntent.putExtra("authRequest", request.jsonSerializeString());
        managementIntent.putExtra("authRequestType", "authorization");
        managementIntent.putExtra("completeIntent", (Parcelable) null);
        managementIntent.putExtra("cancelIntent", (Parcelable) null);
        return managementIntent;
    }

    @Override
    public Object get() {
        // The four slots must hold providers yielding AppDirectories, VpnCore, VpnSettings and
        // FeatureFlags, in that order.
        return new SettingsChangeListener((AppDirectories) ((javax.inject.Provider) this.context).get(), (VpnCore) ((javax.inject.Provider) this.payload).get(), (VpnSettings) ((javax.inject.Provider) this.session).get(), (FeatureFlags) ((javax.inject.Provider) this.toolbar).get());
    }
}
