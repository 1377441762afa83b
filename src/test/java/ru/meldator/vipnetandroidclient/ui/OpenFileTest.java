package ru.meldator.vipnetandroidclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.DstFiles;

/**
 * A file opened with the app (VIEW, as another app hands it over): the manifest gives it to
 * OpenFileActivity, whose first-bytes check picks the importer; what it cannot tell is refused
 * with a toast. A key file goes on through OpenDstActivity to the start screen, which asks for
 * its password on the manual key setup screen.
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
        license.findViewById(license.getResources().getIdentifier("accept_button", "id", license.getPackageName())).performClick();
        Intent manual = shadowOf(license).getNextStartedActivity();
        assertEquals("ru.meldator.vipnetandroidclient.ui.keysetup.ManualKeysetupActivity", manual.getComponent().getClassName());
        Activity keysetup = Robolectric.buildActivity(Class.forName(manual.getComponent().getClassName()).asSubclass(Activity.class), manual).setup().get();
        Intent password;
        do {
            password = shadowOf(keysetup).getNextStartedActivity();
        } while (password != null && password.getComponent() == null);
        assertEquals("ru.meldator.vipnetandroidclient.ui.password.PasswordActivity", password.getComponent().getClassName());
        assertTrue(password.getStringExtra("topHintMessageResId").contains("Mobile point"));
    }
}
