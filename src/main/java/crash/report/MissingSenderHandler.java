package crash.report;

import android.content.Context;

import androidlog.AndroidLogger;

import androidx.work.u_2;

import jvminternal.Intrinsics;

import org.acra.ACRA;

import reportdata.ReportData;

/**
 * Fallback sender: it never delivers the report and only logs that reports will not be sent.
 */
public final class MissingSenderHandler implements ReportSender {
    @Override
    public final void send(Context context, ReportData reportData) {
        Intrinsics.checkParam(context, "context");
        ((AndroidLogger) ACRA.log).log(ACRA.LOG_TAG, u_2.s(context.getPackageName(), " reports will NOT be sent - no valid ReportSender was found!"));
    }
}
