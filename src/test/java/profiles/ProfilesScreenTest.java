package profiles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.version.library.AppHolder;
import app.vpn.state.VpnStatus;
import host.DstFiles;
import host.NativeCoreStandIn;
import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;
import ru.meldator.vipnetandroid.core.ProfileInfo;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilePasswordActivity;
import ru.meldator.vipnetandroidclient.ui.profiles.ProfilesActivity;

/**
 * The drawer's Profiles item opens ProfilesActivity with ProfilesFragment: the installed profiles
 * are listed from the core (1/2); tapping the bound one only says it is active; its sheet's delete
 * asks the core for the profile (1/0) and refuses to delete the active one. Tapping the other, a
 * MIN-privilege profile, asks for its password (ProfilePasswordActivity, checked against that
 * profile's keys) and then binds it (1/3); the list shows it bound. The bound profile's sheet then
 * unbinds it (1/4): both stay listed, none bound. A switch confirmation open while its screen is
 * recreated closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesScreenTest {

    @Test
    public void listsProfilesKeepsTheActiveOneAndBindsTheOtherAfterItsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DstFiles keys = new DstFiles();
        File file = keys.writeTo(new File(app.getCacheDir(), "keys.dst"));
        CaltaLioCoreImpl core = (CaltaLioCoreImpl) CaltaLioClientApp.b().b();
        core.getKsm().installKeys(file.getPath(), keys.password.getBytes());
        core.updateCredentials(keys.password.getBytes());
        DstFiles other = new DstFiles();
        other.pointId = "1a2b0005";
        other.pointName = "Second point";
        other.level = '0';
        other.password = "other";
        core.getKsm().installKeys(other.writeTo(new File(app.getCacheDir(), "other.dst")).getPath(), other.password.getBytes());

        FragmentActivity activity = Robolectric.buildActivity(ProfilesActivity.class, new Intent(app, ProfilesActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(app.getResources().getIdentifier("profiles_list", "id", app.getPackageName()));
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertNotNull(row);
        TextView name = row.findViewById(app.getResources().getIdentifier("profile_name", "id", app.getPackageName()));
        assertEquals(keys.pointName, name.getText().toString());

        row.performClick();
        assertEquals(activity.getString(app.getResources().getIdentifier("profile_already_active", "string", app.getPackageName()), keys.pointId),
                ShadowToast.getTextOfLatestToast());

        row.findViewById(app.getResources().getIdentifier("profile_radio", "id", app.getPackageName())).performClick();
        shadowOf(getMainLooper()).idle();
        sheetItem(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(NativeCoreStandIn.state.calls.contains("pb 1,0"));
        assertEquals(activity.getString(app.getResources().getIdentifier("security_item_active", "string", app.getPackageName())),
                ShadowToast.getTextOfLatestToast());
        assertTrue(keys.pointId + " kept", new File(NativeCoreStandIn.state.keys.profileDir.getPath()).exists());

        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        list.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProfilePasswordActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(other.pointId, ask.getAction());
        ProfilePasswordActivity prompt = Robolectric.buildActivity(ProfilePasswordActivity.class, ask).setup().get();
        shadowOf(getMainLooper()).idle();
        enter(prompt, keys.password);
        assertFalse(prompt.isFinishing());
        enter(prompt, other.password);
        assertTrue(prompt.isFinishing());
        shadowOf(activity).receiveResult(ask, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        for (int i = 0; i < 100 && !NativeCoreStandIn.state.calls.contains("bind " + other.pointId + " true"); i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(other.pointId, NativeCoreStandIn.state.keys.pointId);
        shadowOf(getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(activity.getString(app.getResources().getIdentifier("profile_already_active", "string", app.getPackageName()), other.pointId),
                ShadowToast.getTextOfLatestToast());

        // The bound profile's sheet unbinds it (1/4): both stay listed, none bound.
        list.getChildAt(0).findViewById(app.getResources().getIdentifier("profile_radio", "id", app.getPackageName())).performClick();
        shadowOf(getMainLooper()).idle();
        TextView unbind = sheetItem(1);
        assertEquals(activity.getString(ru.meldator.vipnetandroidclient.R.string.profile_unbind), unbind.getText().toString());
        unbind.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(NativeCoreStandIn.state.calls.contains("unbind true"));
        assertNull(NativeCoreStandIn.state.keys);
        assertEquals(VpnStatus.NO_DST, AppHolder.getSharedStore().config.vpnState().getStatus());
        java.util.List<ProfileInfo> listed = (java.util.List<ProfileInfo>) ((ProfilesActivity) activity).profilesFragment.getViewModel().profiles.d();
        assertEquals(2, listed.size());
        assertFalse(listed.get(0).getActive() || listed.get(1).getActive());
    }

    @Test
    public void theSwitchConfirmationClosesWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ProfilesFragment.ConfirmationDialog("Switch?", "Change", "Cancel", () -> null, () -> null)
                .k0(screen.get().getSupportFragmentManager(), "profiles_confirmation_dialog");
        shadowOf(getMainLooper()).idle();
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("profiles_confirmation_dialog"));
    }

    /** The item of the open actions sheet at this index (delete, then unbind for the bound profile). */
    private static TextView sheetItem(int index) {
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        android.view.ViewGroup content = (android.view.ViewGroup) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        return (TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private static void enter(android.app.Activity activity, String password) {
        android.widget.EditText field = activity.findViewById(ru.meldator.vipnetandroidclient.R.id.password_edit_text);
        field.getText().clear();
        field.getText().append(password);
        activity.findViewById(ru.meldator.vipnetandroidclient.R.id.main_button).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
