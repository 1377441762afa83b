package profiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilesActivity;

/**
 * The drawer's Profiles item opens ProfilesActivity with ProfilesFragment: the installed profile is
 * listed from the core (1/2); tapping the bound one only says it is active; its sheet's delete asks
 * the core for the profile (1/0) and refuses to delete the active one.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesScreenTest {

    @Test
    public void listsInstalledProfileAndKeepsTheActiveOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DstFiles keys = new DstFiles();
        File file = keys.writeTo(new File(app.getCacheDir(), "keys.dst"));
        CaltaLioCoreImpl core = (CaltaLioCoreImpl) CaltaLioClientApp.b().b();
        core.getKsm().installKeys(file.getPath(), keys.password.getBytes());
        core.updateCredentials(keys.password.getBytes());

        FragmentActivity activity = Robolectric.buildActivity(ProfilesActivity.class, new Intent(app, ProfilesActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(app.getResources().getIdentifier("profiles_list", "id", app.getPackageName()));
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertNotNull(row);
        TextView name = row.findViewById(app.getResources().getIdentifier("profile_name", "id", app.getPackageName()));
        assertEquals(keys.pointName, name.getText().toString());

        row.performClick();
        assertEquals(activity.getString(app.getResources().getIdentifier("profile_already_active", "string", app.getPackageName()), keys.pointId),
                ShadowToast.getTextOfLatestToast());

        row.findViewById(app.getResources().getIdentifier("profile_radio", "id", app.getPackageName())).performClick();
        shadowOf(getMainLooper()).idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        TextView delete = (TextView) ((android.view.ViewGroup) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        delete.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(NativeCoreStandIn.state.calls.contains("pb 1,0"));
        assertEquals(activity.getString(app.getResources().getIdentifier("security_item_active", "string", app.getPackageName())),
                ShadowToast.getTextOfLatestToast());
        assertTrue(keys.pointId + " kept", new File(NativeCoreStandIn.state.keys.profileDir.getPath()).exists());
    }
}
