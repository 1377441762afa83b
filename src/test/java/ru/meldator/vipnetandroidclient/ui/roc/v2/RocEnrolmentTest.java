package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import host.AppOnClassPath;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;

/**
 * Key rollout (ROC) enrolment from the program's start: the key setup's rollout choice opens
 * RocActivity, the entered server is checked, the sign-in runs in the browser against the sign-in
 * service, the key file is requested, polled for and downloaded, its password entered and the VPN
 * service installs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RocEnrolmentTest extends RocHost {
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
}
