package crash.report;

import android.content.Context;

import reportdata.ReportData;

/**
 * Delivers one collected crash report, given the app context.
 */
public interface ReportSender {
    void send(Context context, ReportData reportData);
}
