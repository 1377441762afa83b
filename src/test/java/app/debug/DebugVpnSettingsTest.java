package app.debug;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

/**
 * The Debug screen's VPN tab: a switch hands its setting to the core, and the time difference row
 * opens the numeric dialog whose value is stored; the DNS row opens the DNS list.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugVpnSettingsTest {

    private static View view(View root, String name) {
        View v = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    @Test
    public void vpnTabSwitchAndNumericDialogWriteSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        TabLayout tabs = (TabLayout) view(root, "tabs");
        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();

        view(root, "always_use_server_switch").performClick();
        assertTrue(NativeCoreStandIn.state.calls.toString(), NativeCoreStandIn.state.calls.contains("setAlwaysUseServer true"));

        view(root, "time_diff_row").performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText value = (EditText) view(dialog.getWindow().getDecorView(), "edit_text");
        value.setText("60");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(60L, activity.getSharedPreferences("IplirPreferences", 0).getLong("timediff", 7200L));

        // The VPN is not running (no keys), so the DNS list opens.
        view(root, "debug_action_two_row").performClick();
        shadowOf(getMainLooper()).idle();
        ui.dnslist.DnsListFragment dns = (ui.dnslist.DnsListFragment) activity.getSupportFragmentManager()
                .findFragmentById(view(root, "container").getId());
        for (int i = 0; i < 100 && dns.adapter.items == null; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(dns.adapter.items);
    }
}
