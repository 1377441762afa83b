package app.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.ui.applock.AppLockActivity;
import ru.meldator.vipnetandroidclient.ui.settings.SettingsActivity;

/**
 * App lock: a PIN is set from the settings screen, the app locks, the right PIN unlocks it and
 * ten wrong ones lock the entry out with a countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Test
    public void pinIsSetFromSettingsThenUnlocksAndWrongPinsLockOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.ProcessLifecycleOnHost.initialize(app);
        host.WorkManagerPerTest.initialize(app);
        ActivityController<SettingsActivity> settingsController = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = settingsController.get();
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.app_lock_layout).performClick();
        shadowOf(getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        Intent setIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), setIntent.getComponent().getClassName());

        ActivityController<AppLockActivity> lockController = Robolectric.buildActivity(AppLockActivity.class, setIntent).setup();
        AppLockActivity lock = lockController.get();
        shadowOf(getMainLooper()).idle();
        // The PIN is typed twice; a repeat that differs is not taken.
        save(lock, "1234");
        save(lock, "1235");
        assertFalse(lock.findViewById(R.id.button_save).isEnabled());
        save(lock, "1234");
        assertEquals(1, app.getSharedPreferences("AppLock", Context.MODE_PRIVATE).getInt("appLockMask", 0) & 3);
        // Then the app lock settings follow.
        assertEquals(4, lock.lockAction);
        AppLockController controller = lock.appLockManager;
        assertFalse(controller.isActive());
        // There the biometric unlock (the host has biometrics) is switched on (mask bit 4) and off again.
        assertEquals("Unlock with biometrics", ((TextView) lock.findViewById(R.id.lock_title)).getText().toString());
        android.widget.Switch bio = lock.findViewById(R.id.lock_switch);
        bio.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(4, app.getSharedPreferences("AppLock", Context.MODE_PRIVATE).getInt("appLockMask", 0) & 4);
        bio.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, app.getSharedPreferences("AppLock", Context.MODE_PRIVATE).getInt("appLockMask", 0) & 4);

        // The app goes to the background: it is locked.
        lockController.pause().stop().destroy();
        settingsController.pause().stop();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settingsController.start().resume();
        shadowOf(getMainLooper()).idle();
        Intent unlockIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(1, unlockIntent.getIntExtra("AppLockAction", 0));

        // A wrong PIN is refused, the right one unlocks.
        ActivityController<AppLockActivity> unlockController = Robolectric.buildActivity(AppLockActivity.class, unlockIntent).setup();
        AppLockActivity unlock = unlockController.get();
        shadowOf(getMainLooper()).idle();
        enter(unlock, "9999");
        assertTrue(controller.isActive());
        assertEquals(9, controller.attemptTracker.getRemainingAttempts());
        enter(unlock, "1234");
        assertFalse(controller.isActive());
        assertTrue(unlock.isFinishing());
        assertEquals(10, controller.attemptTracker.getRemainingAttempts());

        // The task is removed from the recents: locked again.
        Robolectric.buildService(ru.meldator.vipnetandroidclient.services.LifecycleService.class).create().get()
                .onTaskRemoved(new Intent());
        assertTrue(controller.isActive());

        // Ten wrong PINs lock the entry out for 900 s with a countdown.
        unlock = Robolectric.buildActivity(AppLockActivity.class, unlockIntent).setup().get();
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < 10; i++) {
            enter(unlock, "000" + i);
        }
        assertTrue(controller.attemptTracker.isLockedOut());
        assertEquals("Try again in 15:00", ((TextView) unlock.findViewById(R.id.unlock_hint)).getText().toString());
        assertFalse(unlock.findViewById(R.id.confirm_button).isEnabled());
        assertFalse(unlock.findViewById(R.id.pwd_layout).isEnabled());
        assertTrue(controller.isActive());

        // "Forgot": the sheet offers the manual report, and the reset of all profiles, which
        // ends the lock screen once the keys are gone.
        unlock.findViewById(R.id.wrong_attempts_layout).performClick();
        shadowOf(getMainLooper()).idle();
        View report = sheetView(unlock, R.id.manual_report_item);
        report.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ru.meldator.vipnetandroidclient.ui.reports.ManualReportActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        unlock.findViewById(R.id.wrong_attempts_layout).performClick();
        shadowOf(getMainLooper()).idle();
        sheetView(unlock, R.id.sheet_layout).performClick();
        shadowOf(getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        for (int i = 0; i < 100 && !unlock.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(unlock.isFinishing());
    }

    private static View sheetView(AppLockActivity activity, int id) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.lock2.BottomActionSheet) {
                return fragment.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no sheet");
    }

    /** Types into the field as the keyboard does (the field's own editable changes). */
    private static void type(EditText field, String text) {
        field.getText().clear();
        field.getText().append(text);
    }

    private static void save(AppLockActivity activity, String pin) {
        type(activity.findViewById(R.id.password), pin);
        if (activity.findViewById(R.id.button_save).isEnabled()) {
            activity.findViewById(R.id.button_save).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void enter(AppLockActivity activity, String pin) {
        type(activity.findViewById(R.id.password_input), pin);
        if (activity.findViewById(R.id.confirm_button).isEnabled()) {
            activity.findViewById(R.id.confirm_button).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }
}
