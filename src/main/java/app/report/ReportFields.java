/*
 * Lists the crash-report fields to collect with ACRA, from build and device data through memory,
 * logs and user input, and builds a flag string from the silent-report field.
 */
package app.report;

import E4.l;

import java.util.List;

import org.acra.ReportField;

public abstract class ReportFields {
    public static final List reportFields = l.A(new ReportField[]{ReportField.REPORT_ID, ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.PACKAGE_NAME, ReportField.FILE_PATH, ReportField.PHONE_MODEL, ReportField.BRAND, ReportField.PRODUCT, ReportField.ANDROID_VERSION, ReportField.BUILD, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.BUILD_CONFIG, ReportField.CUSTOM_DATA, ReportField.IS_SILENT, ReportField.STACK_TRACE, ReportField.INITIAL_CONFIGURATION, ReportField.CRASH_CONFIGURATION, ReportField.DISPLAY, ReportField.USER_COMMENT, ReportField.USER_EMAIL, ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE, ReportField.DUMPSYS_MEMINFO, ReportField.LOGCAT, ReportField.INSTALLATION_ID, ReportField.DEVICE_FEATURES, ReportField.ENVIRONMENT, ReportField.SHARED_PREFERENCES});
    /**
     * Concatenates a hyphen with the string form of ReportField.IS_SILENT, which is also one of
     * the listed fields.
     */
    public static final String silentFlag = "-" + ReportField.IS_SILENT;
}
