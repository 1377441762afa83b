/*
 * Logs an uncaught exception and at most one level of its cause, rotates logs and builds an
 * "uncaught" report, then hands the exception to the handler it replaced.
 */
package app.journal.report;

import app.vpn.ErrorReporter2;


public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler previousHandler;
    public final ReportManager crashReporter;

    public CrashReportHandler(ReportManager crashReporter, Thread.UncaughtExceptionHandler previousHandler) {
        this.crashReporter = crashReporter;
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        ReportManager.log.error("Unhandled exception in thread {}", t);
        ReportManager.logThrowable(e);
        if (e.getCause() != null) {
            ReportManager.log.error("Caused by:");
            ReportManager.logThrowable(e.getCause());
        }
        ErrorReporter2.logAndCheckDeadSystem("Unhandled exception in thread " + t.getName(), e);
        crashReporter.rotateLogs();
        // A report failure is caught so that the previous handler still runs; only Exception is
        // caught, not Error.
        try {
            crashReporter.buildReport("uncaught", true);
        } catch (Exception e1) {
            ReportManager.log.error("Error building report", e1);
        }
        // A null previousHandler makes this throw NullPointerException, which is caught and
        // logged.
        try {
            previousHandler.uncaughtException(t, e);
        } catch (Exception e1) {
            ReportManager.log.error("Error invoking existing handler", e1);
        }
    }

}
