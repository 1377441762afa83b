/*
 * Sends a crash report by email once the report is ready. It looks in the crashes temporary
 * directory for exactly one readable report file, shares it through a content URI, grants read
 * access to each app that can take the send intent, and opens a chooser. The unsent-reports
 * preference is then cleared; if the file cannot be found, the method returns without sending or
 * touching that preference.
 */
package app.journal.report;

import app.axml.AppPrefs;
import app.axml.LogHolder;
import app.vpn.AppDirectories;
import app.vpn.util.VpnEnumUtils;

import Z5.l;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.commons.io.filefilter.CanReadFileFilter;
import ru.meldator.vipnetandroidclient.R;

public final class ReportSender implements S5.d_2 {
    public static final Logger logger = LoggerFactory.getLogger(ReportSender.class);
    public String subject;
    public AppDirectories storage;

    @Override
    public final void a(Context context, org.acra.data.CrashReportData report) {
        // The directory path is the crashes directory value with "tmp" appended directly to it.
        File crashesDir = new File(this.storage.getCrashesDir() + "tmp");
        File file = null;
        if (!crashesDir.isDirectory()) {
            logger.error("{} is not exist", crashesDir);
        } else {
            File[] files = crashesDir.listFiles((FileFilter) l.a(Z5.j_2.e, CanReadFileFilter.CAN_READ));
            // Zero files, several files or an unreadable directory (null) all count as failure, so
            // nothing is sent.
            if (files == null || files.length != 1) {
                logger.error("Failed to find report bundles in dir {}", crashesDir);
            } else {
                file = files[0];
            }
        }
        if (file == null) {
            return;
        }
        // The authority must match a FileProvider declared for the app, or this call throws
        // IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(context, "ru.caltalio.client.reportProvider", file);
        Object holderLog = LogHolder.log;
        Intent intent = new Intent("android.intent.action.SEND", Uri.parse("mailto:hotline@vendor.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setType("application/octet-stream").putExtra("android.intent.extra.EMAIL", new String[]{"hotline@vendor.example"}).putExtra("android.intent.extra.SUBJECT", this.subject).putExtra("android.intent.extra.TEXT", context.getString(R.string.report_mail_text)).putExtra("android.intent.extra.STREAM", uriForFile);
        // Let every app that can handle the intent read the report file
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            LogHolder.log.trace("Grant permission for app {}", packageName);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, giving read access only.
            context.grantUriPermission(packageName, uriForFile, 1);
        }
        String string = context.getString(R.string.report_send_chooser);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context given here need not be an Activity.
        context.startActivity(Intent.createChooser(intent, string).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Cleared as soon as the chooser opens, even if the user then cancels without sending.
        VpnEnumUtils.putBooleanPref(AppPrefs.prefs, "haveUnsentReportsPref", false);
    }
}
