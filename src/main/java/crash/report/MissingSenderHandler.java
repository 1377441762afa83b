/*
 * Fallback ReportSender that delivers nothing. Each send only logs a warning through ACRA.log
 * under ACRA.LOG_TAG, passing the package name and a fixed not-sent notice to u_2.s.
 */
package crash.report;

import android.content.Context;

import org.acra.log.ACRALog;

import androidx.work.u_2;

import jvminternal.Intrinsics;

import org.acra.ACRA;

import org.acra.data.CrashReportData;

public final class MissingSenderHandler implements ReportSender {
    @Override
    public final void send(Context context, CrashReportData reportData) {
        Intrinsics.checkParam(context, "context");
        ((ACRALog) ACRA.log).w(ACRA.LOG_TAG, u_2.s(context.getPackageName(), " reports will NOT be sent - no valid ReportSender was found!"));
    }
}
