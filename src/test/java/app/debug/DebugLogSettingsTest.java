package app.debug;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
 * The Debug screen's log tab: the log file size row's dialog hands the size to the core and the
 * preferences; a long click on the row flips whether the core keeps the size as an override.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugLogSettingsTest {

    private static View view(View root, String name) {
        View v = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    @Test
    public void logSizeDialogAndLongClickReachTheCore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();

        ((TabLayout) view(root, "tabs")).getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        View sizeRow = ((ViewGroup) view(root, "debug_tab_log_file_size")).getChildAt(0);

        sizeRow.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) view(dialog.getWindow().getDecorView(), "edit_text")).setText("5M");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(5, activity.getSharedPreferences("IplirPreferences", 0).getInt("logSizeSettings", 0));
        boolean kept = NativeCoreStandIn.state.overridden.contains(8);

        assertTrue(sizeRow.performLongClick());
        assertEquals(!kept, NativeCoreStandIn.state.overridden.contains(8));
    }
}
