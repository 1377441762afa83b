package ru.meldator.vipnetandroidclient.ui.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vpn.VpnCore;
import app.version.library.AppHolder;
import host.DstFiles;
import host.NativeCoreStandIn;
import intents.PasswordIntents;
import ru.meldator.vipnetandroidclient.R;

/**
 * Password lockout: the tenth wrong password disables the entry and shows the countdown (900 s).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockoutTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tenWrongPasswordsLockTheEntryOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        VpnCore core = AppHolder.getSharedStore().component.getCore();
        File dst = new DstFiles().writeTo(folder.newFile("keys.dst"));
        core.getKsm().installKeys(dst.getPath(), "secret".getBytes(StandardCharsets.UTF_8));
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class,
                PasswordIntents.createPasswordIntent(app, null, "Mobile point")).setup().get();
        shadowOf(getMainLooper()).idle();

        for (int i = 0; i < 10; i++) {
            enter(activity, "wrong" + i);
        }
        assertTrue(NativeCoreStandIn.state.auditLog.contains("Incorrect password entered, attempts remain: 0"));
        assertFalse(activity.findViewById(R.id.password_edit_text).isEnabled());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.main_button).getVisibility());
        int minutes = ((app.axml.AuthorizationPolicy) AppHolder.getSharedStore().component.authorizationPolicyProvider.get())
                .authPolicyPrefs.countdownSeconds / 60;
        assertTrue(minutes == 14 || minutes == 15);
        assertEquals(activity.getResources().getQuantityString(R.plurals.timeout_minutes, minutes, minutes),
                ((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError().toString());
        assertNull(NativeCoreStandIn.state.credentials);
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
