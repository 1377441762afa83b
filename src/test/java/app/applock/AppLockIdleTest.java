package app.applock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;

import app.version.library.AppHolder;
import ru.meldator.vipnetandroidclient.ui.settings.SettingsActivity;

/**
 * App lock idle timeout: an unlocked app left in the background with its task still open is
 * locked after five minutes, not before.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockIdleTest {

    @Test
    public void backgroundAppIsLockedAfterFiveIdleMinutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host.ProcessLifecycleOnHost.initialize(app);
        host.WorkManagerPerTest.initialize(app);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // A PIN is set (AppLockTest sets one through the screens) and the app is unlocked.
        app.getSharedPreferences("AppLock", Context.MODE_PRIVATE).edit().putInt("appLockMask", 1).commit();
        AppLockController controller = AppHolder.getSharedStore().component.appLockController();
        controller.setLocked(false);

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // The app's task stays in the recents with its activity.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.numActivities = 1;
        shadowOf(task).setTaskInfo(info);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));

        settings.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(controller.isActive());
        clock.advanceTimeBy(299, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertFalse(controller.isActive());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.isActive());
    }
}
