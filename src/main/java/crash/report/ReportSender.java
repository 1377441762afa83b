/*
 * Contract for delivering one crash report's data, given an Android Context.
 */
package crash.report;

import android.content.Context;

import org.acra.data.CrashReportData;

public interface ReportSender {
    void send(Context context, CrashReportData reportData);
}
