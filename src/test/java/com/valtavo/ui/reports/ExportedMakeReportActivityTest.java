package com.valtavo.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The report another app asks for: started for a result with the Uri to write to, the screen
 * writes the "connect" report zip there and answers RESULT_OK; a caller that is not listed gets
 * RESULT_CANCELED and nothing written.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportedMakeReportActivityTest {

    private static Activity startFor(String callerPackage, File target) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                ExportedMakeReportActivity.class.getName()).setData(Uri.fromFile(target));
        ActivityController<ExportedMakeReportActivity> controller =
                Robolectric.buildActivity(ExportedMakeReportActivity.class, intent);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(callerPackage, callerPackage + ".MainActivity"));
        controller.setup();
        // The report is collected on the screen's own executor; its state comes back on the main looper.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(50);
        }
        return controller.get();
    }

    @Test
    public void listedCallerGetsTheReportZipOthersAreRefused() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File report = new File(dir, "caller-report.zip");
        Activity activity = startFor("com.valtavo.api.example", report);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(report))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.stream().anyMatch(name -> name.endsWith("_connect/settings.txt")));
        assertTrue(entries.toString(), entries.stream().anyMatch(name -> name.endsWith("_connect/versions.txt")));

        File refused = new File(dir, "refused-report.zip");
        activity = startFor("com.example.other", refused);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(refused.exists());
    }
}
