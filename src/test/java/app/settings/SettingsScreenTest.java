package app.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;
import ru.meldator.vipnetandroidclient.ui.settings.SettingsActivity;

/**
 * The drawer's Settings item opens SettingsActivity with its SettingsFragment (keys installed: the
 * own node's coordinator is read from the export database): the switches hand their changes to
 * the preferences and to the native core, and switching the profiles mode on shows the profiles
 * info dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static View view(Activity activity, String name) {
        View v = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    @Test
    public void switchesReachPreferencesCoreAndDialogs() throws Exception {
        // With the stand-in's keys configured, the screen reads the own node's coordinator; the
        // keys give the highest privilege, and a VPN configuration has been imported.
        DstFiles keys = new DstFiles();
        keys.level = '2';
        MainScreenTest.readyWithKeys(RuntimeEnvironment.getApplication(), keys);
        File vpnConfig = CaltaLioClientApp.instance.directories.getVpnConfigFile();
        vpnConfig.getParentFile().mkdirs();
        Files.write(vpnConfig.toPath(), "[routes]\nexclude=172.16.0.0/12\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(activity, "tcp_tunnel_node_text").getVisibility());

        Switch tcpTunnel = (Switch) view(activity, "tcp_tunnel_switch");
        assertFalse(tcpTunnel.isChecked());
        tcpTunnel.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(NativeCoreStandIn.state.calls.contains("setTcpTunnelEnabled true"));

        Switch cgs = (Switch) view(activity, "cgs_switch");
        cgs.performClick();
        assertTrue(NativeCoreStandIn.state.calls.contains("setCgsMode " + cgs.isChecked()));

        Switch profilesMode = (Switch) view(activity, "profiles_mode_switch");
        assertFalse(profilesMode.isChecked());
        profilesMode.performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("connect_profiles_info_dialog"));
        assertTrue(activity.getSharedPreferences("FeaturesPreferences", 0).getBoolean("profilesMode", false));

        // Removing the imported settings asks only for the file that was imported.
        View remove = view(activity, "privilege_button");
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertTrue(remove.isEnabled());
        remove.performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("remove_vpnconfig"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("remove_imported_custom_user_yaml"));
    }
}
