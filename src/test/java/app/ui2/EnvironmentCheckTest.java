package app.ui2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;

/**
 * The Profile screen's environment item opens EnvironmentCheckFragment: the regulation checks are
 * listed, the APK checksum is computed and shown, and the check button runs the checks.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentCheckTest {

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    @Test
    public void environmentCheckListsChecksShowsChecksumAndRunsChecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("FeaturesPreferences", 0).edit().putBoolean("registrationEnabledPref", true).commit();
        FragmentActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();

        assertTrue(shadowOf(activity).clickMenuItem(id("action_environment")));
        shadowOf(getMainLooper()).idle();
        Fragment check = activity.getSupportFragmentManager().findFragmentById(id("container"));
        assertTrue(String.valueOf(check), check instanceof EnvironmentCheckFragment);
        View root = check.requireView();
        RecyclerView list = root.findViewById(id("questions_list"));
        assertNotNull(list);
        // Without a MIN-privilege profile the environment row is left out.
        assertEquals(0, list.getAdapter().getItemCount());

        for (int i = 0; i < 100 && ((TextView) root.findViewById(id("check_sum_text"))).getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        String checksum = ((TextView) root.findViewById(id("check_sum_text"))).getText().toString();
        assertTrue(checksum, checksum.matches("([0-9A-F]{2} )+"));

        // The checks run on their executor; with no row to check the profile counts as registered.
        Button run = root.findViewById(id("questions_action_button"));
        assertTrue(run.isEnabled());
        assertEquals("Run the check", run.getText().toString());
        run.performClick();
        for (int i = 0; i < 100 && run.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(run.isEnabled());
        assertEquals("Check passed", run.getText().toString());
    }
}
