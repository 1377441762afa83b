package ru.meldator.vipnetandroidclient.ui.keysetup;

import static ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupScreens.id;
import static ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupScreens.next;
import static ru.meldator.vipnetandroidclient.ui.keysetup.KeysetupScreens.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.AppOnClassPath;
import host.DstFiles;
import host.NativeCoreStandIn;

/**
 * Manual key setup from the program's start: the agreement accepted, the key setup choice opens
 * the manual screen, a key file chosen there is checked, its password asked and the keys
 * installed by the VPN service (unmerge, then configure), and the main screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualKeysetupTest {

    @Test
    public void chosenKeyFileIsCheckedAndInstalled() throws Exception {
        @SuppressWarnings("unchecked")
        Activity license = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(AppOnClassPath.LAUNCHER)).setup().get();
        license.findViewById(id(license, "accept_button")).performClick();
        Activity keysetup = open(shadowOf(license).getNextStartedActivity());
        keysetup.findViewById(id(keysetup, "keysetup_button_manual")).performClick();
        ShadowActivity.IntentForResult manualIntent = next(keysetup, "ManualKeysetupActivity");
        Activity manual = open(manualIntent.intent);

        // The file chooser closed without a file says so; then it hands back a key file.
        manual.findViewById(id(manual, "keysetup_button")).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(manual).getNextStartedActivityForResult();
        shadowOf(manual).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals("No key file was chosen or it could not be read", ShadowToast.getTextOfLatestToast());
        manual.findViewById(id(manual, "keysetup_button")).performClick();
        chooser = shadowOf(manual).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File dst = new DstFiles().writeTo(new File(manual.getCacheDir(), "keys.dst"));
        shadowOf(manual).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dst)));

        // It passed the check: its password is asked for the point the file names.
        ShadowActivity.IntentForResult password = next(manual, "PasswordActivity");
        Activity passwordScreen = open(password.intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) passwordScreen.findViewById(id(passwordScreen, "top_hint"))).getText().toString().contains("Mobile point"));
        ((EditText) passwordScreen.findViewById(id(passwordScreen, "password_edit_text"))).setText("secret");
        passwordScreen.findViewById(id(passwordScreen, "main_button")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(passwordScreen).getResultCode());
        shadowOf(manual).receiveResult(password.intent, Activity.RESULT_OK, null);

        // The install screen has the VPN service (started by the manual screen) install the keys.
        ShadowActivity.IntentForResult install = next(manual, "InstallKeysActivity");
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        @SuppressWarnings("unchecked")
        Class<? extends Service> serviceType = (Class<? extends Service>) Class.forName(serviceIntent.getComponent().getClassName());
        Robolectric.buildService(serviceType, serviceIntent).create().startCommand(0, 1);
        Activity installScreen = open(install.intent);
        for (int i = 0; i < 300 && !installScreen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(installScreen).getResultCode());
        assertEquals("1a2b0001", NativeCoreStandIn.state.keys.pointId);
        // The app's profile is the one the key files name.
        assertEquals("Mobile point", app.core.AppInitializer.getProfileManager().profile.getPointName());
        assertEquals("READY", installScreen.getSharedPreferences("StatusPreferences", Context.MODE_PRIVATE).getString("mainStatus", null));

        // The manual screen ends with OK, and the key setup screen opens the main screen.
        shadowOf(manual).receiveResult(install.intent, Activity.RESULT_OK, null);
        assertTrue(manual.isFinishing());
        shadowOf(keysetup).receiveResult(manualIntent.intent, shadowOf(manual).getResultCode(), null);
        assertEquals("ru.meldator.vipnetandroidclient.ui.main.MainActivity",
                shadowOf(keysetup).getNextStartedActivity().getComponent().getClassName());
    }
}
