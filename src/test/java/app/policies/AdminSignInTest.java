package app.policies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.version.library.AppHolder;
import host.DstFiles;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

/**
 * The policies tab's administrator sign-in (no recovery password set), on a Samsung device where
 * the start-up found su and the workstation has stored a Knox licence key (which Knox would still
 * refuse): the keys carry an administrator password; another password is refused and counted,
 * the keys' one signs the administrator in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdminSignInTest {

    @Test
    public void adminSignInTakesTheKeysAdministratorPassword() throws Exception {
        Application app = PoliciesTabTest.affectedDevice();
        DstFiles keys = new DstFiles();
        keys.adminPassword = "admin-2468";
        CaltaLioClientApp.getAppComponent().module.getClient().getKsm()
                .installKeys(keys.writeTo(new File(app.getCacheDir(), "keys.dst")).getPath(), keys.password.getBytes());

        FragmentActivity debug = Robolectric.buildActivity(DebugActivity.class, new Intent(app, DebugActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        com.google.android.material.tabs.TabLayout tabs = debug.findViewById(R.id.tabs);
        tabs.getTabAt(4).select();
        shadowOf(getMainLooper()).idle();
        // The tab's sign-in button (its own listener; the tab greys it out while no recovery
        // password is set) opens the administrator password dialog.
        Button signIn = debug.findViewById(R.id.password_recover);
        signIn.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.feedback_comment);
        password.setText("admin-1357");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(9, AppHolder.getSharedStore().preferences.policiesAuthorizationController().tracker.getRemainingAttempts());
        password.setText(keys.adminPassword);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.policies_logout), signIn.getText().toString());
    }
}
