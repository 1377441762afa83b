/*
 * Stand-in: the obfuscated name S5.d_2 for org.acra.sender.ReportSender (ACRA 5), which app classes
 * implement under the obfuscated method name a: send hands the report to a.
 */
package S5;

import android.content.Context;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;

public interface d_2 extends ReportSender {
    void a(Context context, CrashReportData report);

    @Override
    default void send(Context context, CrashReportData report) {
        a(context, report);
    }
}
