package ru.meldator.vipnetandroidclient.ui.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vpn.VpnStatusStore;
import app.vpn.state.VpnStatus;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.main.MainActivity;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * Password, reached as the app does (keys installed, VPN ready, the main screen's turn-on asks for
 * the key password of the profile it names; the right password is MainScreenTest's path): a wrong password is checked
 * against the key files (the core's checkShadow), shown as an error, written to the audit log and
 * counted; the tenth disables the entry and shows the countdown (900 s). The VPN is not started.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void wrongPasswordsAreRefusedAndTheTenthLocksTheEntryOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreenTest.readyWithKeys(app);
        VpnStatusStore status = CaltaLioClientApp.getAppComponent().module.getStatus();

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.main_button).performClick();
        shadowOf(getMainLooper()).idle();
        Intent ask = shadowOf(main).getNextStartedActivity();
        while (ask != null && ask.getComponent() == null) {
            ask = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(PasswordActivity.class.getName(), ask.getComponent().getClassName());
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, ask).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Profile: Mobile point", ((TextView) activity.findViewById(R.id.top_hint)).getText().toString());

        enter(activity, "wrong");
        assertEquals(activity.getString(R.string.password_bad_error),
                ((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError().toString());
        assertTrue(NativeCoreStandIn.state.auditLog.toString(),
                NativeCoreStandIn.state.auditLog.contains("Incorrect password entered, attempts remain: 9"));
        assertFalse(activity.isFinishing());

        for (int i = 1; i < 10; i++) {
            enter(activity, "wrong" + i);
        }
        assertTrue(NativeCoreStandIn.state.auditLog.contains("Incorrect password entered, attempts remain: 0"));
        assertFalse(activity.findViewById(R.id.password_edit_text).isEnabled());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.main_button).getVisibility());
        int minutes = ((app.axml.AuthorizationPolicy) CaltaLioClientApp.getAppComponent().authorizationPolicyProvider.get())
                .authPolicyPrefs.countdownSeconds / 60;
        assertTrue(minutes == 14 || minutes == 15);
        assertEquals(activity.getResources().getQuantityString(R.plurals.timeout_minutes, minutes, minutes),
                ((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError().toString());
        assertFalse(activity.isFinishing());
        assertEquals(VpnStatus.READY, status.getStatus());
        assertFalse(NativeCoreStandIn.state.calls.contains("iplirStart"));
    }

    private static void enter(PasswordActivity activity, String password) {
        EditText field = activity.findViewById(R.id.password_edit_text);
        field.getText().clear();
        field.getText().append(password);
        assertTrue(activity.findViewById(R.id.main_button).isEnabled());
        activity.findViewById(R.id.main_button).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
