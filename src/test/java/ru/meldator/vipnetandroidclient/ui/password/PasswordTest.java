package ru.meldator.vipnetandroidclient.ui.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

import app.vpn.VpnCore;
import app.version.library.AppHolder;
import host.DstFiles;
import host.NativeCoreStandIn;
import intents.PasswordIntents;
import ru.meldator.vipnetandroidclient.R;

/**
 * Password: with keys installed and the key store locked, the password screen checks the typed
 * password against the key files (through the core's checkShadow): a wrong one shows the error,
 * goes to the audit log and counts against the lockout; the right one unlocks the key store and
 * the screen returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wrongPasswordIsRefusedAndRightOneUnlocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        VpnCore core = AppHolder.getSharedStore().component.getCore();
        File dst = new DstFiles().writeTo(folder.newFile("keys.dst"));
        core.getKsm().installKeys(dst.getPath(), "secret".getBytes(StandardCharsets.UTF_8));
        assertNull(NativeCoreStandIn.state.credentials);

        Intent intent = PasswordIntents.createPasswordIntent(app, null, "Mobile point");
        ActivityController<PasswordActivity> controller = Robolectric.buildActivity(PasswordActivity.class, intent).setup();
        PasswordActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();

        enter(activity, "wrong");
        assertEquals(activity.getString(R.string.password_bad_error),
                ((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError().toString());
        assertTrue(NativeCoreStandIn.state.auditLog.toString(),
                NativeCoreStandIn.state.auditLog.contains("Incorrect password entered, attempts remain: 9"));
        assertNull(NativeCoreStandIn.state.credentials);
        assertFalse(activity.isFinishing());

        enter(activity, "secret");
        assertArrayEquals("secret".getBytes(StandardCharsets.UTF_8), NativeCoreStandIn.state.credentials);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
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
