/*
 * Checked exception that carries a message together with its underlying cause.
 */
package crash.report;

public final class ReportSenderException extends Exception {
    public ReportSenderException(String message, Throwable cause) {
        super(message, cause);
    }
}
