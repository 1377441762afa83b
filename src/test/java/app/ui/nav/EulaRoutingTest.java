package app.ui.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppOnClassPath;

/**
 * The launcher shows the licence agreement; accepting it stores the acceptance and opens the
 * screen for the app's state: with no keys (the native core stand-in holds none), no registration
 * and no restricted UI, that is the key setup screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EulaRoutingTest {

    @BeforeClass
    public static void appIsBuilt() {
    }

    @Test
    public void acceptingTheAgreementOpensKeySetup() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(AppOnClassPath.LAUNCHER);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("licenseAcceptedPref", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        View accept = activity.findViewById(activity.getResources().getIdentifier("accept_button", "id", activity.getPackageName()));
        assertNotNull(accept);
        accept.performClick();

        assertTrue(prefs.getBoolean("licenseAcceptedPref", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupActivity", next.getComponent().getClassName());
    }
}
