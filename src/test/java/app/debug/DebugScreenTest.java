package app.debug;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.NativeCoreStandIn;
import ru.meldator.vipnetandroidclient.ui.debug.DebugActivity;

/**
 * The drawer's Debug item opens DebugActivity: the fourth tab holds the core settings; the menu
 * tab's rows open the iplir.conf file and run iplirdiag through the core; the VPN tab's switches
 * write the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    private static View view(View root, String name) {
        View v = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    private static Fragment top(FragmentActivity activity) {
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void menuRowsOpenFilesAndRunIplirdiag() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) view(root, "tabs");
        assertEquals("Core", tabs.getTabAt(3).getText().toString());

        view(root, "debug_item_1").performClick();
        shadowOf(getMainLooper()).idle();
        LogFileFragment file = (LogFileFragment) top(activity);
        assertTrue(file.filePath, file.filePath.endsWith("iplir.conf"));
        activity.getSupportFragmentManager().popBackStackImmediate();

        view(root, "debug_item_10").performClick();
        shadowOf(getMainLooper()).idle();
        IplirDiagFragment diag = (IplirDiagFragment) top(activity);
        assertTrue(NativeCoreStandIn.state.calls.toString(), NativeCoreStandIn.state.calls.contains("runIplirDiag -s cipher --info"));
        String text = ((TextView) diag.getBinding().third).getText().toString();
        assertTrue(text, text.contains("$ iplirdiag -s cipher --info"));
    }
}
