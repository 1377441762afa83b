package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppOnClassPath;
import host.RegistrationServerStandIn;

/**
 * Product registration: with registration switched on, no keys and the licence agreement accepted,
 * the start screen opens the registration; from its entry screen the phone number is given, the
 * SMS code is asked for and sent, and the registration server (its stand-in always refuses) turns
 * the registration down: the SMS screen shows the code as invalid and the app stays unregistered.
 * Without a server the error screen offers the retry and the manual report.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFlowTest {

    @Test
    public void registrationGoesFromEntryThroughPhoneAndSmsCodeToTheRefusal() throws Exception {
        try (RegistrationServerStandIn server = new RegistrationServerStandIn()) {
            Activity registration = requestSms();
            // the SMS screen waits (progress shown) until the server has taken the request
            waitFor(() -> server.answered.size() == 1 && find(registration, "edit_sms") != null
                    && find(registration, "progress_primary").getVisibility() != View.VISIBLE, registration);
            assertEquals("08", server.answered.get(0));
            assertEquals("79123456789", server.received.get(0).get("phone"));
            // the APK's checksum goes with the request
            assertEquals(64, server.received.get(0).get("image_checksum").length());

            // SMS screen: the code is sent; the server refuses and the code is shown invalid
            ((EditText) view(registration, "edit_sms")).setText("12345");
            idle();
            view(registration, "btn_next").performClick();
            waitFor(() -> ((TextInputLayout) view(registration, "input_sms")).getError() != null, registration);
            Context app = RuntimeEnvironment.getApplication();
            assertEquals(app.getString(app.getResources().getIdentifier("sms_invalid", "string", app.getPackageName())),
                    ((TextInputLayout) view(registration, "input_sms")).getError().toString());
            assertEquals("01", server.answered.get(1));
            assertEquals(2, server.received.size());
            assertFalse(registration.isFinishing());
        }
    }

    @Test
    public void anUnreachableServerLeadsToTheErrorScreenWithRetryAndManualReport() throws Exception {
        // no registration server runs
        Activity registration = requestSms();
        waitFor(() -> find(registration, "btn_logout") != null, registration);
        view(registration, "btn_action").performClick();
        Intent report = shadowOf(registration).getNextStartedActivity();
        assertEquals("ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity", report.getComponent().getClassName());
        view(registration, "btn_logout").performClick();
        idle();
        assertNotNull(find(registration, "edit_phone"));
    }

    /** From the start screen to the registration's phone screen, where the SMS code is asked for. */
    private static Activity requestSms() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the licence agreement was accepted before; the product's registration is switched on
        // (the agreement's first showing switches it off)
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("licenseAcceptedPref", true).commit();
        app.getSharedPreferences("FeaturesPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("registrationEnabledPref", true).commit();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(AppOnClassPath.LAUNCHER);
        Activity eula = Robolectric.buildActivity(launcher).setup().get();
        Intent next = shadowOf(eula).getNextStartedActivity();
        assertEquals("ru.meldator.vipnetandroidclient.ui.regsys.RegistrationActivity", next.getComponent().getClassName());

        Activity registration = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        view(registration, "btn_continue").performClick();
        idle();
        ((EditText) view(registration, "edit_phone")).setText("+79123456789");
        idle();
        view(registration, "btn_next").performClick();
        return registration;
    }

    private static String dump(View v, String indent) {
        StringBuilder b = new StringBuilder("\n" + indent + v.getClass().getSimpleName() + " "
                + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(dump(g.getChildAt(i), indent + "  "));
        }
        return b.toString();
    }

    private static View view(Activity activity, String id) {
        View view = find(activity, id);
        assertNotNull(id, view);
        return view;
    }

    private static View find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition, Object state) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            assertTrue("timed out: " + dump(((Activity) state).getWindow().getDecorView(), ""), System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
        }
    }
}
