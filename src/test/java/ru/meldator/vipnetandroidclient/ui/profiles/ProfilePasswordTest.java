package ru.meldator.vipnetandroidclient.ui.profiles;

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

import app.version.library.AppHolder;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.R;

/**
 * Profile password: the profile list asks for the password of a profile (its id as the intent's
 * action); the typed password is checked against that profile's keys, a wrong one is refused, the
 * right one returns RESULT_OK with the profile id.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePasswordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void profilePasswordIsCheckedAndTheProfileReturned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        DstFiles keys = new DstFiles();
        File dst = keys.writeTo(folder.newFile("keys.dst"));
        AppHolder.getSharedStore().component.getCore().getKsm().installKeys(dst.getPath(),
                "secret".getBytes(StandardCharsets.UTF_8));

        // As the profile list opens it for a profile with the minimal privilege level.
        Intent intent = new Intent(app, ProfilePasswordActivity.class).setAction(keys.pointId)
                .putExtra("errorMessage", (String) null).putExtra("topHintMessageResId", "Mobile point");
        ProfilePasswordActivity activity = Robolectric.buildActivity(ProfilePasswordActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        enter(activity, "wrong");
        assertEquals(activity.getString(R.string.password_bad_error),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.password_input_layout)).getError()));
        assertFalse(activity.isFinishing());
        assertNull(NativeCoreStandIn.state.credentials);

        enter(activity, "secret");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(keys.pointId, shadowOf(activity).getResultIntent().getAction());
        assertArrayEquals("secret".getBytes(StandardCharsets.UTF_8), NativeCoreStandIn.state.credentials);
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
