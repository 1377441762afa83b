package ru.meldator.vipnetandroidclient.ui.roc.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.SubscriptionManager;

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

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import host.DstFiles;
import host.RolloutServerStandIn;
import host.SignInServerStandIn;
import ru.meldator.vipnetandroidclient.R;

/**
 * The host of the key rollout tests: the app as Robolectric starts it, the rollout server and
 * sign-in service stand-ins on loopback (their certificates are throw-away ones, so the app's own
 * "ignore ROC SSL" setting is on), a key file without licence for the rollout server to hand out,
 * and the steps a user takes between the app's screens. One test a class: the app's singletons
 * live once per process.
 */
abstract class RocHost {
    Application app;
    RolloutServerStandIn rollout;
    SignInServerStandIn signIn;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The host's telephony gives no SIM and no manager per subscription unless told (a device
        // always does): subscription i + 1 in slot i.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        for (int i = 0; i < telephony.getPhoneCount(); i++) {
            shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                    SubscriptionInfoBuilder.newBuilder().setId(i + 1).setSimSlotIndex(i).buildSubscriptionInfo());
            shadowOf(telephony).setTelephonyManagerForSubscriptionId(i + 1, telephony);
        }
        app.getSharedPreferences("FeaturesPreferences", Context.MODE_PRIVATE).edit().putBoolean("ignoreRocSslPref", true).commit();
        File dir = new File("target/standin");
        File keys = keyFile().writeTo(new File(dir, "roc-keys.dst"));
        rollout = new RolloutServerStandIn(dir, RolloutServerStandIn.read(keys), "abonent.dst");
        signIn = new SignInServerStandIn(dir);
    }

    /** The key file the rollout server hands out: one without licence. */
    DstFiles keyFile() {
        return new DstFiles();
    }

    @After
    public void stop() {
        rollout.close();
        signIn.close();
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static Fragment page(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((RocActivity) activity).getSupportFragmentManager().findFragmentById(R.id.roc_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the app opens for a result (waiting for it), past the others. */
    static ShadowActivity.IntentForResult next(Activity activity, String screen) throws Exception {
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

    /** The browser: opens the sign-in page, which sends it back to the app's redirect address. */
    static Uri browse(Uri page) throws Exception {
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
