package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vpn.state.VpnStatus;

import host.DstFiles;
import host.NativeCoreStandIn;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;

/**
 * Key removal from the profile screen: with keys installed, its removal button and the warning
 * dialog's OK have the controller ask the VPN service to remove them while the screen shows its
 * deleting state; the service drops the credentials, the profile's files and the core's keys, the
 * app is back at "no key files" and the screen shows no profile.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyRemovalTest {

    /** Runs a call that waits for the service, while the main looper runs. */
    private static void run(Runnable call) throws Exception {
        Thread thread = new Thread(call);
        thread.start();
        for (int i = 0; i < 300 && thread.isAlive(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("ended", thread.isAlive());
    }

    @Test
    public void removedKeysLeaveNoKeyFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        @SuppressWarnings("unchecked")
        Class<? extends Service> serviceType = (Class<? extends Service>) Class.forName(serviceIntent.getComponent().getClassName());
        Robolectric.buildService(serviceType, serviceIntent).create().startCommand(0, 1);

        // Keys installed the app's way (as the install screen has the controller do it).
        VpnController controller = CaltaLioClientApp.b().getController();
        File keys = new DstFiles().writeTo(new File(app.getCacheDir(), "keys.dst"));
        run(() -> controller.installDst("secret", keys.getPath()));
        File profile = NativeCoreStandIn.state.keys.profileDir;
        assertTrue(AppInitializer.getProfileManager().dstStorage.isKeySystemReady());
        assertEquals(VpnStatus.READY.name(), app.getSharedPreferences("StatusPreferences", Context.MODE_PRIVATE).getString("mainStatus", null));

        // The profile screen's removal: its button, then OK in the warning dialog.
        FragmentActivity screen = Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id(screen, "connect_button")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("remove_keys")).getDialog();
        assertEquals(app.getString(R.string.warning), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click (its next message) shows the deleting state over the screen until
        // the removal's NO_DST, then the screen shows no profile.
        shadowOf(Looper.getMainLooper()).runOneTask();
        View overlay = screen.findViewById(id(screen, "overlay_layout"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        for (int i = 0; i < 300 && overlay.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(NativeCoreStandIn.state.keys);
        assertNull(NativeCoreStandIn.state.credentials);
        assertFalse(profile.exists());
        assertFalse(AppInitializer.getProfileManager().dstStorage.isKeySystemReady());
        assertEquals(VpnStatus.NO_DST.name(), app.getSharedPreferences("StatusPreferences", Context.MODE_PRIVATE).getString("mainStatus", null));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("", ((TextView) screen.findViewById(id(screen, "point_name"))).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(id(screen, "profile_details")).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(id(screen, "no_profile_layout")).getVisibility());
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
