package ru.meldator.vipnetandroidclient.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.acra.sender.JobSenderService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ru.meldator.vipnetandroidclient.R;

/**
 * The manual report: the screen's button makes the report bundle and hands it to the crash
 * reporter (ACRA), whose sender job offers it for e-mail through the report provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualReportActivityTest {

    /** The host's job scheduler starts the job ACRA scheduled, as the system would. */
    private static void runJob(Application app, JobInfo job) {
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()),
                ClassParameter.from(android.os.PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
        Robolectric.buildService(JobSenderService.class).create().get().onStartJob(params);
    }

    @Test
    public void buttonMakesTheReportAndOffersItByMail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ManualReportActivity activity = Robolectric.buildActivity(ManualReportActivity.class).setup().get();
        activity.findViewById(R.id.keysapi_make_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
        runJob(app, jobs.getAllPendingJobs().get(0));
        Intent chooser = null;
        for (long deadline = System.currentTimeMillis() + 60_000; chooser == null && System.currentTimeMillis() < deadline; ) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri report = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ru.caltalio.client.reportProvider", report.getAuthority());

        // The mail app reads the bundle through the report provider.
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(app.getContentResolver().openInputStream(report))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.stream().anyMatch(name -> name.endsWith("_manual/settings.txt")));
        // A file's entry carries the name it is given, or its own name under the folder given.
        assertTrue(entries.toString(), entries.stream().anyMatch(name -> name.endsWith("_manual/IplirPreferences.xml")));
        assertTrue(entries.toString(), entries.stream().anyMatch(name -> name.endsWith("_manual/dst/iplir.conf")));
    }
}
