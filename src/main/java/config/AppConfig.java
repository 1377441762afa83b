package config;

import android.content.Context;

import org.acra.config.CoreConfiguration;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.data.StringFormat;

/**
 * The app's build-time configuration as the start-up code reads it: the crash-report (ACRA)
 * configuration the Application initialises ACRA with, and which the reports describe. Reports
 * go to the senders that ACRA finds through its ServiceLoader entry (CustomReportSenderFactory).
 */
public final class AppConfig {
    public final CoreConfiguration acraConfig;

    public AppConfig(Context context) {
        this.acraConfig = new CoreConfigurationBuilder()
                .withReportFormat(StringFormat.JSON)
                .build();
    }
}
