package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import host.AppOnClassPath;
import host.DstFiles;
import host.NativeCoreStandIn;
import host.RolloutServerStandIn;
import host.SignInServerStandIn;
import ru.meldator.vipnetandroidclient.R;

/**
 * Key rollout (ROC) enrolment from the program's start: the key setup's rollout choice opens
 * RocActivity, the entered server is checked, the sign-in runs in the browser against the sign-in
 * service, the key file is requested, polled for and downloaded, its password entered and the VPN
 * service installs it. The rollout and sign-in servers are the loopback stand-ins; their
 * certificates are throw-away ones, so the app's own "ignore ROC SSL" setting is on.
 */
@RunWith(RobolectricTestRunner.class)
public class RocEnrolmentTest {
    private Application app;
    private RolloutServerStandIn rollout;
    private SignInServerStandIn signIn;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The host's telephony gives no manager per SIM unless told (a device always does).
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        for (int i = 0; i < telephony.getPhoneCount(); i++) {
            shadowOf(telephony).setTelephonyManagerForSubscriptionId(i, telephony);
        }
        app.getSharedPreferences("FeaturesPreferences", Context.MODE_PRIVATE).edit().putBoolean("ignoreRocSslPref", true).commit();
        File dir = new File("target/standin");
        // The key file has no licence in it.
        File keys = new DstFiles().writeTo(new File(dir, "roc-keys.dst"));
        rollout = new RolloutServerStandIn(dir, RolloutServerStandIn.read(keys), "abonent.dst");
        signIn = new SignInServerStandIn(dir);
    }

    @After
    public void stop() {
        rollout.close();
        signIn.close();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Fragment page(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((RocActivity) activity).getSupportFragmentManager().findFragmentById(R.id.roc_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the app opens for a result (waiting for it), past the others. */
    private static ShadowActivity.IntentForResult next(Activity activity, String screen) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            } else if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().endsWith("." + screen)) {
                return next;
            }
        }
        throw new AssertionError(screen + " not opened");
    }

    @Test
    public void enrolmentSignsInDownloadsAndInstallsTheKeys() throws Exception {
        Intent vpnService = shadowOf(app).getNextStartedService();
        rollout.authServer = signIn.url();
        rollout.tenant = "acme";
        rollout.expectedAuthorization = "Bearer " + signIn.accessToken;
        rollout.pendingPolls = 1;

        @SuppressWarnings("unchecked")
        Activity license = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(AppOnClassPath.LAUNCHER)).setup().get();
        license.findViewById(R.id.accept_button).performClick();
        Activity keysetup = open(shadowOf(license).getNextStartedActivity());
        keysetup.findViewById(R.id.keysetup_button_roc).performClick();
        Activity roc = open(next(keysetup, "RocActivity").intent);

        // The server page: the entered server answers that a sign-in is needed.
        ((EditText) roc.findViewById(R.id.roc_server_edit)).setText(rollout.address());
        waitFor("server checked", () -> roc.findViewById(R.id.roc_server_next).isEnabled());
        roc.findViewById(R.id.roc_server_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(roc).toString(), page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.login.LoginFragment);

        // The sign-in in the browser (a browser is installed on the host).
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.standin.browser", "org.standin.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        roc.findViewById(R.id.roc_login_button).performClick();
        ShadowActivity.IntentForResult signInRequest = next(roc, "AuthorizationManagementActivity");
        ActivityController<AuthorizationManagementActivity> auth = Robolectric.buildActivity(AuthorizationManagementActivity.class, signInRequest.intent).setup();
        Uri redirect = browse(shadowOf(auth.get()).getNextStartedActivity().getData());
        assertEquals("tenant:acme", signIn.lastAuthorization.get("acr_values"));
        assertEquals("S256", signIn.lastAuthorization.get("code_challenge_method"));
        assertNotNull(signIn.lastAuthorization.get("nonce"));
        RedirectUriReceiverActivity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).create().get();
        auth.newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        shadowOf(roc).receiveResult(signInRequest.intent, shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());

        // Signed in: the key file is requested, polled for while pending and downloaded; its
        // password was not sent with it, so the password page asks for it.
        waitFor("password page", () -> page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.password.PasswordFragment);
        assertEquals("[POST /api/client-dst, GET /.well-known/rollout-configuration, POST /api/client-dst,"
                + " GET /api/client-dst/req-1, GET /api/client-dst/req-1, GET /download/req-1]", rollout.requests.toString());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) roc.findViewById(R.id.password_edit_text)).setText("secret");
        roc.findViewById(R.id.main_button).performClick();

        // The install screen has the VPN service install the downloaded keys; then the main screen.
        ShadowActivity.IntentForResult install = next(roc, "InstallKeysActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Service> serviceType = (Class<? extends Service>) Class.forName(vpnService.getComponent().getClassName());
        Robolectric.buildService(serviceType, vpnService).create().startCommand(0, 1);
        Activity installScreen = open(install.intent);
        waitFor("installed", installScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(installScreen).getResultCode());
        assertEquals("1a2b0001", NativeCoreStandIn.state.keys.pointId);
        shadowOf(roc).receiveResult(install.intent, Activity.RESULT_OK, shadowOf(installScreen).getResultIntent());
        assertEquals("ru.meldator.vipnetandroidclient.ui.main.MainActivity", shadowOf(roc).getNextStartedActivity().getComponent().getClassName());
        assertTrue(roc.isFinishing());
    }

    /**
     * A caltalio-roc://<server> link opens the rollout with that server; a server that stops
     * taking the request (401) has the download page ask for a sign-in, which leads back to the
     * server page.
     */
    @Test
    public void rolloutLinkServerRefusingTheRequestAsksForSignIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("caltalio-roc://" + rollout.address()));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        link.setComponent(new ComponentName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name));
        Activity roc = open(link);
        waitFor("server checked", () -> roc.findViewById(R.id.roc_server_next).isEnabled());
        assertEquals(rollout.address(), ((EditText) roc.findViewById(R.id.roc_server_edit)).getText().toString());

        rollout.expectedAuthorization = "Bearer " + signIn.accessToken;
        roc.findViewById(R.id.roc_server_next).performClick();
        waitFor("refused", () -> roc.findViewById(R.id.download_status_text) != null && roc.getString(R.string.roc_download_unauthorized)
                .contentEquals(((TextView) roc.findViewById(R.id.download_status_text)).getText()));
        TextView action = roc.findViewById(R.id.download_status_view_button);
        assertEquals(roc.getString(R.string.roc_download_sign_in), action.getText().toString());
        assertFalse(new File(app.getFilesDir(), "temp.dst").exists());
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(roc).toString(), page(roc) instanceof ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment);
    }

    /** The browser: opens the sign-in page, which sends it back to the app's redirect address. */
    private static Uri browse(Uri page) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String type) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String type) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(page.toString()).openConnection();
        connection.setSSLSocketFactory(ssl.getSocketFactory());
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return Uri.parse(connection.getHeaderField("Location"));
    }
}
