/*
 * Logs every uncaught exception, with its stack trace and thread, then passes it to the wrapped
 * handler so that handler's behaviour still runs.
 */
package app.journal.report;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public LoggingExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable ex) {
        ReportBuilder.logger.error("Uncaught exception in thread {}", thread, ex);
        this.defaultHandler.uncaughtException(thread, ex);
    }
}
