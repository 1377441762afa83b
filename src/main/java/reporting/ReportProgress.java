package reporting;

/** Progress of a manual report. */
public enum ReportProgress {
    IDLE,
    IN_PROGRESS,
    FINISHED
}
