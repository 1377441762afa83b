package app.check;

/**
 * The span a metrics report covers: from the last upload to now (milliseconds).
 */
public final class TimeWindow {
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
