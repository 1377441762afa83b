package ru.meldator.vipnetandroidclient.ui.mfAuth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.ui.security.CodeListDialog;
import host.MfAuthStandIn;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.main.MainActivity;
import ru.meldator.vipnetandroidclient.ui.main.MainScreenTest;

/**
 * Two-factor login: the VPN turned on from the status screen reaches the coordinator and the
 * status screen starts the authentication; the core asks for the sign-in, the screen sends the
 * login, the choice of the factor and the code to MfAuth and follows the states the core reports
 * back (through
 * NativeCallbackProxy.onMfAuthStatusChange); a wrong code is refused and shown, the right one
 * closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class MfAuthTest {

    @Test
    public void loginTypeAndCodeAuthenticateAndAWrongCodeIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.WorkManagerPerTest.initialize(app);
        MainScreenTest.readyWithKeys(app);
        // A bound profile (the login can be saved under it).
        java.io.File profile = new java.io.File(app.getFilesDir(), "profiles/1a2b0001");
        host.NativeCoreStandIn.state.profile = new ru.meldator.vipnetandroid.core.ProfileHint(true, 4,
                profile.getAbsolutePath(), profile.getAbsolutePath());
        MfAuthStandIn.serverLogin = "user";
        MfAuthStandIn.serverPassword = "pass";
        MfAuthStandIn.serverTypes = new String[] {"totp", "sms"};
        MfAuthStandIn.serverCode = "123456";
        // Turned on from the status screen while no one is signed in: once the VPN reaches the
        // coordinator the status screen starts the authentication and opens this screen on the
        // sign-in challenge.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // (the coordinator check of the ready VPN has ended first: out of reach with the VPN off)
        MainScreenTest.waitFor(() -> tasks.ConnectionManager.getInstance().currentSequence == null);
        MainScreenTest.turnOn(app, main);
        Intent[] opened = new Intent[1];
        MainScreenTest.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && MfAuthActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        MfAuthActivity activity = Robolectric.buildActivity(MfAuthActivity.class, opened[0]).setup().get();
        shadowOf(getMainLooper()).idle();

        type(activity.findViewById(R.id.user_login_edit_text), "user");
        type(activity.findViewById(R.id.password_edit_text), "pass");
        click(activity.findViewById(R.id.button_back));
        assertEquals("user", MfAuthStandIn.login);

        // The factor types offered: the second is chosen.
        click(activity.findViewById(R.id.text_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView list = findList(dialog.getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list.getChildAt(1));
        assertEquals("sms", ((EditText) activity.findViewById(R.id.text_edit)).getText().toString());
        click(activity.findViewById(R.id.button_back));

        type(activity.findViewById(R.id.code_edit_text), "000000");
        click(activity.findViewById(R.id.button_back));
        assertEquals(activity.getString(R.string.mf_auth_code_wrong),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.code_input_layout)).getError()));
        assertFalse(activity.isFinishing());

        type(activity.findViewById(R.id.code_edit_text), "123456");
        click(activity.findViewById(R.id.button_back));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theFactorTypeListIsRestoredWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new CodeListDialog(new ArrayList<>(), null).k0(screen.get().getSupportFragmentManager(), "change_psw_dialog");
        shadowOf(getMainLooper()).idle();
        screen.recreate();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("change_psw_dialog") instanceof CodeListDialog);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(EditText field, String text) {
        field.getText().clear();
        field.getText().append(text);
        shadowOf(getMainLooper()).idle();
    }

    private static void click(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
