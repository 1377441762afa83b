package ru.meldator.vipnetandroidclient.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.NativeCoreStandIn;
import host.WorkManagerPerTest;
import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

/**
 * An offered update installed: the system's package-added broadcast reaches the receiver the app
 * registers at start, and the upgrade work finishes that update (its files are removed and it is
 * no longer offered).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeReceiverTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void installedUpgradeIsFinished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerPerTest.initialize(app);
        File profile = new File(app.getFilesDir().getParentFile(), "profile");
        NativeCoreStandIn.state.profile = new ProfileHint(true, 4, profile.getAbsolutePath(), profile.getAbsolutePath());
        File upgradeDir = UpgradeSoftWork.upgradeDir(app);
        File softUpgradeDir = UpgradeSoftWork.softUpgradeDir(app);
        assertTrue(upgradeDir.mkdirs() && softUpgradeDir.mkdirs());
        File apk = new File(upgradeDir, "tool-5.0.apk");
        File version = new File(softUpgradeDir, "tool-5.0.apk.version");
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
        Files.write(version.toPath(),
                "tool-5.0.apk\nProduct version: 5.0.1.2\nPackage name: ru.example.tool\n".getBytes(StandardCharsets.UTF_8));
        UpgradeSoftWork.enqueue(app, UpgradeSoftWork.CHECK_NEW_UPGRADES_ACTION);
        await(() -> UpgradeSoftWork.availableUpgrades == 1);
        assertTrue(UpgradeSoftWork.upgradesByPackage.containsKey("ru.example.tool"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:ru.example.tool")));
        await(() -> !apk.exists());
        assertFalse(apk.exists());
        assertFalse(version.exists());
        assertFalse(UpgradeSoftWork.upgradesByPackage.containsKey("ru.example.tool"));
        assertEquals(0, UpgradeSoftWork.upgradesByPackage.size());
    }
}
