package app.ui3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.meldator.vipnetandroidclient.ui.about.AboutActivity;

/**
 * The drawer's About item opens AboutActivity with AboutFragment: version and contact rows, the
 * contact row's mail intent, three taps on the logo open the build info with the debug-mode switch,
 * and the action button opens the licences page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    private static View view(View root, String name) {
        View v = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    @Test
    public void aboutShowsBuildInfoDebugSwitchContactsAndLicences() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        assertEquals("Version 5.2.1.184", ((TextView) view(root, "version_text")).getText().toString());
        View mailRow = view(root, "first_link_row");
        assertEquals(View.VISIBLE, mailRow.getVisibility());
        mailRow.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:" + activity.getString(activity.getResources().getIdentifier(
                "about_support_email", "string", activity.getPackageName())), mail.getDataString());

        View logo = view(root, "about_logo");
        for (int i = 0; i < 3; i++) {
            long now = SystemClock.uptimeMillis();
            logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        shadowOf(getMainLooper()).idle();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("version_info");
        assertNotNull(info);
        Switch debug = (Switch) view(info.requireView(), "debug_mode_switch");
        assertFalse(debug.isChecked());
        debug.performClick();
        assertTrue(activity.getSharedPreferences("FeaturesPreferences", 0).getBoolean("debugModePref", false));
        info.dismiss();
        shadowOf(getMainLooper()).idle();

        view(root, "link_action_button").performClick();
        shadowOf(getMainLooper()).idle();
        WebView page = (WebView) view(activity.getWindow().getDecorView(), "web_view");
        assertEquals("file:///android_asset/eula.html", shadowOf(page).getLastLoadedUrl());
    }
}
