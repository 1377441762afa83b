package ru.meldator.vipnetandroidclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.ui.keysetup.InstallKeysActivity;
import ru.meldator.vipnetandroidclient.ui.password.PasswordActivity;

/**
 * A file opened with the app (VIEW, as another app hands it over): the manifest gives it to
 * OpenFileActivity, whose first-bytes check picks the importer; what it cannot tell is refused
 * with a toast. A key file goes on through OpenDstActivity to the start screen and the manual key
 * setup screen, which asks for its password; once the keys are installed the start screen opens
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

    private static File file(String name, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    private static File file(String name, String content) throws Exception {
        return file(name, content.getBytes(StandardCharsets.US_ASCII));
    }

    /** Opens the file as a VIEW intent resolves; returns the screen OpenFileActivity hands it to. */
    private static Intent open(File file) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/octet-stream")
                .setPackage(app.getPackageName());
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
        assertEquals(1, handlers.size());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(handlers.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, view).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The next screen the activity opened for a result, past the permission requests. */
    private static ShadowActivity.IntentForResult next(Activity activity, String screen) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && (next.intent.getComponent() == null || !next.intent.getComponent().getClassName().endsWith("." + screen)));
        assertNotNull(screen, next);
        return next;
    }

    private static String screen(File file) throws Exception {
        Intent next = open(file);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void firstBytesPickTheImporter() throws Exception {
        byte[] ctl = new byte[64];
        System.arraycopy("ITCS".getBytes(StandardCharsets.US_ASCII), 0, ctl, 0, 4);
        System.arraycopy(".ctl".getBytes(StandardCharsets.US_ASCII), 0, ctl, 46, 4);
        assertEquals("ru.meldator.vipnetandroidclient.ui.ImportCtlActivity", screen(file("list.ctl", ctl)));
        assertEquals("ru.meldator.vipnetandroidclient.ui.ImportCmsActivity", screen(file("update.cms", "0\u0082\u0001")));
        assertEquals("ru.meldator.vipnetandroidclient.ui.ApplyVpnConfigActivity", screen(file("user.vpnconfig", "[vpn]\nmode=full\n")));
        assertEquals("ru.meldator.vipnetandroidclient.ui.ApplyFwXmlActivity",
                screen(file("rules.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>\n<rules/>\n")));
        assertEquals("ru.meldator.vipnetandroidclient.ui.ImportCustomUserYamlActivity", screen(file("custom.yaml", "tunnels:\n  mode: all\n")));
        assertEquals("ru.meldator.vipnetandroidclient.ui.keysetup.OpenDstActivity", screen(file("old.dst", "ITCSSTRG\u0001\u0002")));

        // Bytes that no importer takes are refused.
        assertNull(screen(file("unknown.bin", "\u0001\u0002: [\u0003")));
        assertEquals(RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier("lb_error", "string", RuntimeEnvironment.getApplication().getPackageName())),
                ShadowToast.getTextOfLatestToast());

        // A key file (DS5-alike) goes through OpenDstActivity, which copies it and restarts at the
        // start screen with it.
        Intent openDst = open(new DstFiles().writeTo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "keys.ds5")));
        Activity copier = Robolectric.buildActivity(Class.forName(openDst.getComponent().getClassName()).asSubclass(Activity.class), openDst).setup().get();
        Intent start = shadowOf(copier).getNextStartedActivity();
        assertEquals(2, start.getIntExtra("main_activity_action_extra", 0));
        assertTrue(new File(start.getData().getPath()).isFile());

        // After the agreement the start screen hands the copied file to the manual key setup
        // screen, which checks it and asks for its password.
        Activity license = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        license.findViewById(id(license, "accept_button")).performClick();
        ShadowActivity.IntentForResult manual = shadowOf(license).getNextStartedActivityForResult();
        assertEquals("ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity", manual.intent.getComponent().getClassName());
        Activity keysetup = Robolectric.buildActivity(Class.forName(manual.intent.getComponent().getClassName()).asSubclass(Activity.class), manual.intent).setup().get();
        ShadowActivity.IntentForResult password = next(keysetup, "PasswordActivity");
        assertTrue(password.intent.getStringExtra("topHintMessageResId").contains("Mobile point"));

        // The password given, the VPN service installs the keys; the manual screen ends with OK
        // and the start screen goes on to the main screen.
        Activity passwordScreen = Robolectric.buildActivity(PasswordActivity.class, password.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) passwordScreen.findViewById(id(passwordScreen, "password_edit_text"))).setText("secret");
        passwordScreen.findViewById(id(passwordScreen, "main_button")).performClick();
        shadowOf(keysetup).receiveResult(password.intent, shadowOf(passwordScreen).getResultCode(), null);
        ShadowActivity.IntentForResult install = next(keysetup, "InstallKeysActivity");
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(Class.forName(serviceIntent.getComponent().getClassName()).asSubclass(Service.class), serviceIntent).create().startCommand(0, 1);
        Activity installScreen = Robolectric.buildActivity(InstallKeysActivity.class, install.intent).setup().get();
        for (int i = 0; i < 300 && !installScreen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(keysetup).receiveResult(install.intent, shadowOf(installScreen).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(keysetup).getResultCode());
        shadowOf(license).receiveResult(manual.intent, shadowOf(keysetup).getResultCode(), null);
        assertEquals("1a2b0001", NativeCoreStandIn.state.keys.pointId);
        assertEquals("ru.meldator.vipnetandroidclient.ui.main.MainActivity", shadowOf(license).getNextStartedActivity().getComponent().getClassName());
        assertTrue(license.isFinishing());
    }
}
