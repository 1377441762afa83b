package app.launch;

import android.content.Intent;

import java.io.File;

import org.acra.config.CoreConfiguration;

/**
 * The typed reads (API 33 and up) of the crash report dialog's extras: the ACRA configuration
 * and the report file. A missing extra or one of another type reads as null.
 */
public final class ReportExtras {
    private ReportExtras() {
    }

    public static Object getReportConfig(Intent intent) {
        return intent.getSerializableExtra("REPORT_CONFIG", CoreConfiguration.class);
    }

    public static Object getReportFile(Intent intent) {
        return intent.getSerializableExtra("REPORT_FILE", File.class);
    }
}
