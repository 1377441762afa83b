package app.coordinators;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import app.version.library.AppHolder;
import app.vpn.state.VpnStatus;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.hostlist.ping.PingProcess;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity;

/**
 * The drawer's host list item opens ProfileActivity with startHostList: the nodes of the export
 * database are listed, the coordinators-only filter and the search (name, IP) narrow the list, and
 * a tapped node opens its page (name, address, tunnels, its http://%08x.resolve link). With the VPN
 * running, the page checks the node's connection (the coordinator answers) and makes the
 * coordinator of the own network the active one; in debug mode it holds the ping panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HostListTest {

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static ContentValues node(String id, String name, String address) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("Name", name);
        row.put("Address", address);
        row.put("CoordinatorId", "1A2B0002");
        row.put("NetworkNumber", "6699");
        row.put("TcpTunnelPort", 0);
        row.put("Broadcast", 0);
        row.put("HaveKeys", 1);
        return row;
    }

    private static ContentValues tunnel(String nodeId, String startReal, String endReal, String startVirtual,
            String endVirtual) {
        ContentValues row = new ContentValues();
        row.put("NodeId", nodeId);
        row.put("TunnelStartRealText", startReal);
        row.put("TunnelEndRealText", endReal);
        row.put("TunnelStartVirtualText", startVirtual);
        row.put("TunnelEndVirtualText", endVirtual);
        return row;
    }

    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private static String firstTitle(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        return ((TextView) list.getChildAt(0).findViewById(id("coordinatorTitle"))).getText().toString();
    }

    private static void waitForTitle(RecyclerView list, String title) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || !title.equals(firstTitle(list))); i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(title, firstTitle(list));
    }

    @Test
    public void listsFiltersSearchesAndOpensNodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DstFiles keys = new DstFiles();
        File file = keys.writeTo(new File(app.getCacheDir(), "keys.dst"));
        CaltaLioCoreImpl core = (CaltaLioCoreImpl) CaltaLioClientApp.b().b();
        core.getKsm().installKeys(file.getPath(), keys.password.getBytes());
        core.updateCredentials(keys.password.getBytes());
        ContentValues own = new ContentValues();
        own.put("OwnId", "1A2B0001");
        NativeCoreStandIn.writeExportDb("ClientInfo", own);
        // The point works through another coordinator: the main one is not its active one yet.
        ContentValues mobile = node("1A2B0001", "Mobile point", "10.0.0.1");
        mobile.put("CoordinatorId", "1A2B0004");
        NativeCoreStandIn.writeExportDb("NodeInfo", mobile,
                node("1A2B0002", "Main coordinator", "192.0.2.10"), node("1A2B0003", "Office client", "10.0.0.3"));
        ContentValues task = new ContentValues();
        task.put("NodeId", "1A2B0002");
        task.put("Task", 0x18);
        task.put("Authority", 0);
        NativeCoreStandIn.writeExportDb("NodeTask", task);
        NativeCoreStandIn.writeExportDb("NodeTunnels",
                tunnel("1A2B0002", "192.168.1.1", "192.168.1.254", "11.0.0.1", "11.0.0.254"),
                tunnel("1A2B0003", "10.0.3.1", "10.0.3.254", "11.1.3.1", "11.1.3.254"));

        // As the key install records the own node, the VPN runs (iplircfg up, RUNNING) and the user
        // has turned on debug mode (About screen); the coordinator answers a connection check.
        AppHolder.getSharedStore().component.vpnSettings().prefs.edit().putString("nodeId", "0x1a2b0001").apply();
        NativeCoreStandIn.state.iplircfgRunning = true;
        AppHolder.getSharedStore().component.vpnStatusStore().setStatus(VpnStatus.RUNNING);
        app.getSharedPreferences("FeaturesPreferences", 0).edit().putBoolean("debugModePref", true).apply();
        NativeCoreStandIn.state.reachableNodes.add(0x1A2B0002L);

        Intent intent = new Intent(app, ProfileActivity.class).putExtra("startHostList", true);
        FragmentActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        HostListFragment hosts = (HostListFragment) activity.getSupportFragmentManager().findFragmentById(id("container"));
        RecyclerView list = hosts.requireView().findViewById(id("list"));
        waitForRows(list, 3);

        activity.findViewById(id("action_coordinators")).performClick();
        waitForRows(list, 1);
        activity.findViewById(id("action_coordinators")).performClick();
        waitForRows(list, 3);

        hosts.getSearchView().setQuery("office", false);
        waitForRows(list, 1);
        assertEquals("Office client", firstTitle(list));
        hosts.getSearchView().setQuery("192.0.2", false);
        for (int i = 0; i < 100 && !"Main coordinator".equals(firstTitle(list)); i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Main coordinator", firstTitle(list));
        // A partial address shows the tunnel whose range holds it from its second octet on.
        hosts.getSearchView().setQuery("0.3", false);
        waitForTitle(list, "Office client");
        assertEquals("10.0.3.1 - 10.0.3.254",
                ((TextView) list.getChildAt(0).findViewById(id("coordinatorMatchIp"))).getText().toString());
        hosts.getSearchView().setQuery("192.0.2", false);
        waitForTitle(list, "Main coordinator");
        View row = list.getChildAt(0);
        row.performClick();
        shadowOf(getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(id("container"));
        assertTrue(String.valueOf(page), page instanceof NodeInfoFragment);
        View node = page.requireView();
        assertEquals("Main coordinator", ((TextView) node.findViewById(id("nodeTitle1"))).getText().toString());
        assertEquals("192.0.2.10", ((TextView) node.findViewById(id("nodeAddress"))).getText().toString());
        String tunnels = ((TextView) node.findViewById(id("tunnels"))).getText().toString();
        assertTrue(tunnels, tunnels.contains("192.168.1.1 - 192.168.1.254") && tunnels.contains("11.0.0.1 - 11.0.0.254"));
        assertEquals("1A2B0002.resolve", ((TextView) node.findViewById(id("linkTitle2"))).getText().toString());
        node.findViewById(id("linkTitle2")).performClick();
        assertEquals("http://1a2b0002.resolve", shadowOf(activity).getNextStartedActivity().getDataString());

        assertTrue(NativeCoreStandIn.state.calls.contains("startCheckConnection " + 0x1A2B0002L));
        TextView check = node.findViewById(id("serverStatusText"));
        String connected = activity.getString(ru.meldator.vipnetandroidclient.R.string.connection_check_connected);
        for (int i = 0; i < 150 && !check.getText().toString().startsWith(connected + " ("); i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(check.getText().toString(), check.getText().toString().startsWith(connected + " ("));
        assertTrue(page.getChildFragmentManager().findFragmentById(id("hostContainer")) instanceof ScrollingFragment);

        View setActive = node.findViewById(id("checkButton"));
        assertEquals(View.VISIBLE, setActive.getVisibility());
        assertTrue(setActive.isEnabled());
        setActive.performClick();
        assertEquals(0x1A2B0002L, NativeCoreStandIn.state.activeCoordinator);
        assertEquals(View.GONE, setActive.getVisibility());
        assertEquals(View.VISIBLE, node.findViewById(id("nodeTitle5")).getVisibility());
        assertEquals("Main coordinator is set as active Server", ShadowToast.getTextOfLatestToast());

        // The ping panel's toggle pings the node: its output shows in the log; a second tap stops it.
        ScrollingFragment panel = (ScrollingFragment) page.getChildFragmentManager().findFragmentById(id("hostContainer"));
        TextView log = panel.requireView().findViewById(id("ping_log_text"));
        panel.requireView().findViewById(id("ping_toggle_button")).performClick();
        PingProcess ping = panel.pingViewModel.pingProcess;
        for (int i = 0; i < 150 && !log.getText().toString().contains("PING 192.0.2.10 (192.0.2.10) 56(84) bytes of data."); i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(log.getText().toString(), log.getText().toString().contains("PING 192.0.2.10 (192.0.2.10) 56(84) bytes of data."));
        assertTrue(ping.isRunning());
        panel.requireView().findViewById(id("ping_toggle_button")).performClick();
        for (int i = 0; i < 150 && ping.isRunning(); i++) {
            Thread.sleep(30);
        }
        assertFalse(ping.isRunning());
        assertTrue(panel.pingViewModel.stopped);
    }
}
