package app.policies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.mapping.PoliciesCommandHandler;
import app.root.ConfigFlags;
import app.version.library.AppHolder;
import com.google.gson.Gson;
import host.DeviceShellOnHost;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.awp.AwpCommand;
import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * The debug screen's policies tab on an affected Samsung device with su (the Knox licence key
 * stored by the admin workstation, signed in through the screen's "POLICIES:" action): the install
 * button's chooser answers with a text file, the install dialog shows, Knox refuses the file and the
 * screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PoliciesTabTest {

    /** An affected Samsung device where the start-up found su, with a Knox licence key stored by the workstation. */
    static Application affectedDevice() throws Exception {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-G991B");
        DeviceShellOnHost.device.commands.put("su", "/system/xbin/su");
        Application app = RuntimeEnvironment.getApplication();
        MainScreenTest.waitFor(() -> Boolean.TRUE.equals(ConfigFlags.suFlag));
        String knoxKey = new Gson().toJson(new AwpCommand(1, "policies:install-knox-license-key",
                Collections.singletonList("KLM-TEST-KEY"), null, null));
        assertEquals("SUCCESS", Executors.newSingleThreadExecutor().submit(() -> {
            PoliciesCommandHandler handler = new PoliciesCommandHandler();
            return handler.execute(handler.parseCommand(knoxKey).getFirst());
        }).get().getResult());
        return app;
    }

    static FragmentActivity policiesTab() throws Exception {
        Application app = affectedDevice();
        AppHolder.getSharedStore().preferences.policiesAuthorizationController()
                .saveSecret(Utils.getHash64("recover-me".getBytes(StandardCharsets.UTF_8), "SHA-256"), "SHA-256");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Intent intent = new Intent(app, DebugActivity.class).setAction("POLICIES:recover-me");
        FragmentActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static Uri file(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    /** Clicks the button, answers its chooser with the file and returns the chooser's title. */
    static String choose(Activity activity, int button, Uri picked) {
        View view = activity.findViewById(button);
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        return String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void installButtonRefusesAFileThatIsNoApp() throws Exception {
        FragmentActivity activity = policiesTab();
        assertEquals(activity.getString(R.string.choose_apk_file),
                choose(activity, R.id.install_policy, file("not-an-app.apk", "twenty bytes of text")));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("install_apk_dialog_fragment"));
        MainScreenTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.apk_install_failed), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("install_apk_dialog_fragment"));
    }
}
