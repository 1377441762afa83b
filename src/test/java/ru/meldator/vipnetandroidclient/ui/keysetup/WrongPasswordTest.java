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
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import host.DstFiles;
import host.NativeCoreStandIn;

/**
 * A wrong password for a key file that passed the check: the core refuses the install, no keys
 * are installed, the failed attempt counts, and the manual screen asks for the password again
 * with the error shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

    @Test
    public void wrongPasswordIsAskedAgain() throws Exception {
        Activity manual = open(new Intent(RuntimeEnvironment.getApplication(), ManualKeysetupActivity.class));
        manual.findViewById(id(manual, "keysetup_button")).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(manual).getNextStartedActivityForResult();
        File dst = new DstFiles().writeTo(new File(manual.getCacheDir(), "keys.dst"));
        shadowOf(manual).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dst)));

        ShadowActivity.IntentForResult password = next(manual, "PasswordActivity");
        Activity passwordScreen = open(password.intent);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) passwordScreen.findViewById(id(passwordScreen, "password_edit_text"))).setText("not the one");
        passwordScreen.findViewById(id(passwordScreen, "main_button")).performClick();
        shadowOf(manual).receiveResult(password.intent, shadowOf(passwordScreen).getResultCode(), null);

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
        // Result 1: the wrong-password path.
        assertEquals(1, shadowOf(installScreen).getResultCode());
        assertEquals(null, NativeCoreStandIn.state.keys);
        // The failed attempt counts against the lockout.
        assertEquals(9, ((app.axml.AuthorizationPolicy) ru.meldator.vipnetandroidclient.main.CaltaLioClientApp.b().authPolicyProvider.get()).authPolicyPrefs.getRemainingAttempts());

        shadowOf(manual).receiveResult(install.intent, 1, null);
        ShadowActivity.IntentForResult again = next(manual, "PasswordActivity");
        assertTrue(again.intent.getStringExtra("errorMessage") != null);
    }
}
