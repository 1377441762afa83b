package ru.meldator.vipnetandroidclient.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import broadcast.Broadcasts;
import host.NativeCoreStandIn;
import host.WorkManagerPerTest;
import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroidclient.R;

/**
 * Soft upgrades: once the VPN task runs, the service starts the upgrade worker's folder observer
 * (Broadcasts.send START_OBSERVER_ACTION); an update package delivered into the key distribution's
 * folder with its .version description is noticed, and the soft-upgrade notification is shown
 * (an update ready to install: the package and its version).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeSoftWorkTest {

    private static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void deliveredUpgradeIsNoticedAndNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerPerTest.initialize(app);
        // A bound profile: the key distribution delivers into its folder (mftp/ccc/files/softupdates).
        File profile = new File(app.getFilesDir().getParentFile(), "profile");
        NativeCoreStandIn.state.profile = new ProfileHint(true, 4, profile.getAbsolutePath(), profile.getAbsolutePath());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Broadcasts.send(app, UpgradeSoftWork.START_OBSERVER_ACTION);
        await(() -> UpgradeSoftWork.observer != null, 10_000);
        assertNotNull("observer started", UpgradeSoftWork.observer);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        File upgradeDir = UpgradeSoftWork.upgradeDir(app);
        assertEquals(new File(profile, "mftp/ccc/files/softupdates"), upgradeDir);
        assertTrue(upgradeDir.isDirectory() || upgradeDir.mkdirs());
        Files.write(new File(upgradeDir, "tool-5.0.apk").toPath(), new byte[] {'P', 'K', 3, 4});
        Files.write(new File(UpgradeSoftWork.softUpgradeDir(app), "tool-5.0.apk.version").toPath(),
                "tool-5.0.apk\nProduct version: 5.0.1.2\nPackage name: ru.example.tool\n".getBytes(StandardCharsets.UTF_8));

        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20_000);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getResources().getQuantityString(R.plurals.soft_updates_available, 1, 1),
                String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("tool-5.0.apk 5.0.1.2.", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, UpgradeSoftWork.availableUpgrades);
        assertEquals("5.0.1.2", UpgradeSoftWork.upgradesByPackage.get("ru.example.tool").productVersion.toString());
    }
}
