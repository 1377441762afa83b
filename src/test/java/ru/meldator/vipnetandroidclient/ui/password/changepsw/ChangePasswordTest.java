package ru.meldator.vipnetandroidclient.ui.password.changepsw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import app.core.AppInitializer;
import app.vpn.VpnCore;
import app.version.library.AppHolder;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.core.ProfileInformation;

/**
 * Change password: the current password is checked (a wrong one refused), the new one typed twice
 * goes to the core, which then holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void currentPasswordIsCheckedAndTheNewOneSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        VpnCore core = AppHolder.getSharedStore().component.getCore();
        File dst = new DstFiles().writeTo(folder.newFile("keys.dst"));
        core.getKsm().installKeys(dst.getPath(), "secret".getBytes(StandardCharsets.UTF_8));
        core.updateCredentials("secret".getBytes(StandardCharsets.UTF_8));
        // The profile the app reads from the core's export database, which the stand-in does not
        // fill yet.
        ProfileInformation profile = new ProfileInformation();
        profile.setPointName("Mobile point");
        AppInitializer.getProfileManager().profile = profile;

        // The user confirms the current password and leaves at the new one: opened again, the
        // screen asks for the current password first.
        ActivityController<ChangePasswordActivity> left = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class)).setup();
        shadowOf(getMainLooper()).idle();
        enter(left.get(), "secret");
        left.get().finish();
        left.pause().stop().destroy();

        // As the password options of the status screen open it.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();

        enter(activity, "wrong");
        assertEquals(activity.getString(R.string.string_incorrect_password),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError()));
        enter(activity, "secret");
        assertEquals(activity.getString(R.string.string_enter_new_password),
                String.valueOf(((android.widget.TextView) activity.findViewById(R.id.top_hint)).getText()));
        enter(activity, "new-secret");
        enter(activity, "new-secret");
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals("new-secret".getBytes(StandardCharsets.UTF_8), NativeCoreStandIn.state.credentials);
    }

    private static void enter(Activity activity, String password) {
        EditText field = activity.findViewById(R.id.password_edit_text);
        field.getText().clear();
        field.getText().append(password);
        assertTrue(activity.findViewById(R.id.main_button).isEnabled());
        activity.findViewById(R.id.main_button).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
