package ru.meldator.vipnetandroidclient.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.NativeCoreStandIn;
import host.WorkManagerPerTest;
import ru.meldator.vipnetandroid.core.ProfileHint;
import ru.meldator.vipnetandroidclient.ui.upgrade.InfoUpgradeActivityDialog;
import ru.meldator.vipnetandroidclient.ui.upgrade.UpgradeActivityDialog;

/**
 * The soft-update list: the upgrade work's show action (the soft-upgrade notification opens the
 * main screen, which hands it on) opens the list of delivered updates; choosing one (no device
 * management here) copies its APK to Downloads and tells the user where it went.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityDialogTest {

    @Test
    public void chosenUpgradeIsCopiedToDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerPerTest.initialize(app);
        File profile = new File(app.getFilesDir().getParentFile(), "profile");
        NativeCoreStandIn.state.profile = new ProfileHint(true, 4, profile.getAbsolutePath(), profile.getAbsolutePath());
        File upgradeDir = UpgradeSoftWork.upgradeDir(app);
        File softUpgradeDir = UpgradeSoftWork.softUpgradeDir(app);
        assertTrue(upgradeDir.mkdirs() && softUpgradeDir.mkdirs());
        byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
        Files.write(new File(upgradeDir, "tool-5.0.apk").toPath(), apk);
        Files.write(new File(softUpgradeDir, "tool-5.0.apk.version").toPath(),
                "tool-5.0.apk\nProduct version: 5.0.1.2\nPackage name: ru.example.tool\n".getBytes(StandardCharsets.UTF_8));

        UpgradeSoftWork.enqueue(app, UpgradeSoftWork.SHOW_UPGRADES_ACTION);
        Intent opened = null;
        long end = System.currentTimeMillis() + 60_000;
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("update list opened", opened);
        assertEquals(UpgradeActivityDialog.class.getName(), opened.getComponent().getClassName());

        UpgradeActivityDialog dialog = Robolectric.buildActivity(UpgradeActivityDialog.class, opened).setup().get();
        RecyclerView list = (RecyclerView) dialog.binding.second;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tool-5.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertTrue(dialog.isFinishing());
        Intent info = shadowOf(dialog).getNextStartedActivity();
        assertEquals(InfoUpgradeActivityDialog.class.getName(), info.getComponent().getClassName());
        assertEquals("tool-5.0.apk", info.getStringExtra("APK_FILE_NAME"));
    }
}
