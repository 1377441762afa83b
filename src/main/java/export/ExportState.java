package export;

/** State of a report export: the order is the one the export activities switch on. */
public enum ExportState {
    IDLE,
    IN_PROGRESS,
    FINISHED,
    ERROR
}
