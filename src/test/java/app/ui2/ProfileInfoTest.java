package app.ui2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.alvovex.AlvoVexFragment;
import app.core.AppInitializer;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;

/**
 * The drawer's Profile item opens ProfileActivity with ProfileInfoFragment: the installed keys'
 * point (name, id, key system), the licence date, the network, the user and the point's task
 * (by its name) come from the profile the app reads from the export database (the licence date an
 * expired one); the menu's password change first shows its information dialog; its ALG item
 * opens the ALG list. Recreated with the dialog open, the screen comes back without it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoTest {

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static ContentValues node(String id, String name) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("Name", name);
        row.put("Address", "10.0.0.1");
        row.put("CoordinatorId", "1A2B0002");
        row.put("NetworkNumber", "6699");
        row.put("TcpTunnelPort", 0);
        row.put("Broadcast", 0);
        row.put("HaveKeys", 1);
        return row;
    }

    @Test
    public void showsTheInstalledProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DstFiles keys = new DstFiles();
        File file = keys.writeTo(new File(app.getCacheDir(), "keys.dst"));
        CaltaLioCoreImpl core = (CaltaLioCoreImpl) CaltaLioClientApp.b().b();
        core.getKsm().installKeys(file.getPath(), keys.password.getBytes());
        core.updateCredentials(keys.password.getBytes());
        ContentValues client = new ContentValues();
        client.put("OwnId", "1A2B0001");
        client.put("Version", "");
        client.put("License", 1600000000L);
        client.put("CreateDateDst", 1590000000L);
        client.put("NameNetwork", keys.networkName);
        client.put("UserPrivileges", 1);
        client.put("UserName", keys.user);
        NativeCoreStandIn.writeExportDb("ClientInfo", client);
        NativeCoreStandIn.writeExportDb("NodeInfo", node("1A2B0001", keys.pointName), node("1A2B0002", "Main coordinator"));
        ContentValues task = new ContentValues();
        task.put("NodeId", "1A2B0001");
        task.put("Task", 0x17);
        task.put("Authority", (int) '1');
        NativeCoreStandIn.writeExportDb("NodeTask", task);
        AppInitializer.getProfileManager().refresh();

        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class)).setup();
        FragmentActivity activity = screen.get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getSupportFragmentManager().findFragmentById(id("container")).requireView();
        assertEquals(keys.pointName, ((TextView) root.findViewById(id("point_name"))).getText().toString());
        String pointId = ((TextView) root.findViewById(id("point_id_value"))).getText().toString();
        assertEquals("1A2B0001 (KS5)", pointId);
        assertEquals(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, app.getResources().getConfiguration().locale)
                .format(new java.util.Date(1600000000000L)), ((TextView) root.findViewById(id("license_value"))).getText().toString());
        assertTrue(((TextView) root.findViewById(id("network_value"))).getText().toString().startsWith(keys.networkName));
        assertEquals(keys.user, ((TextView) root.findViewById(id("user_value"))).getText().toString());
        // The point's task 0017 by its name.
        assertEquals("VPN Host", ((TextView) root.findViewById(id("apps_value"))).getText().toString());

        // The installed, unlocked keys make the status READY: the password change first tells
        // that the VPN is turned on for it.
        assertTrue(shadowOf(activity).clickMenuItem(id("change_psw")));
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("change_psw_dialog"));

        // The ALG item opens the ALG list: the core's ALG settings by service, neighbouring ports
        // in one range.
        for (String port : new String[] {"5060", "5061"}) {
            ContentValues alg = new ContentValues();
            alg.put("Service", "SIP");
            alg.put("Transport", "UDP");
            alg.put("Port", port);
            NativeCoreStandIn.writeExportDb("AlvoVex", alg);
        }
        assertTrue(shadowOf(activity).clickMenuItem(id("action_alg")));
        shadowOf(getMainLooper()).idle();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(id("container"));
        assertTrue(String.valueOf(list), list instanceof AlvoVexFragment);
        assertEquals(2, ((RecyclerView) list.requireView().findViewById(id("alg_list"))).getAdapter().getItemCount());

        // Recreated (the device turns) while the information dialog is open, the screen comes
        // back without it.
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("change_psw_dialog"));
    }
}
