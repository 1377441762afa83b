package report;

/** The companion object of CustomReportSenderFactory: it holds nothing of its own. */
public final class ReportSenderCompanion {
}
