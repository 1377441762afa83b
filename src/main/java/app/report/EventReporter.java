package app.report;

import java.util.logging.Level;

import app.queue.QueueHolder;
import queue.TaskQueue;

/** Fine-level log lines of the task runner: which task of which queue did what, and how long. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void log(QueueHolder.Entry task, TaskQueue queue, String message) {
        QueueHolder.logger.log(Level.FINE, queue.name + " " + String.format("%-22s", message) + ": " + task.task);
    }

    /** A duration in nanoseconds as text in the nearest of s, ms, µs or ns. */
    public static String formatDuration(long nanos) {
        String text;
        if (nanos <= -999_500_000L) {
            text = (nanos - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (nanos <= -999_500L) {
            text = (nanos - 500_000L) / 1_000_000L + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500L) / 1_000L + " µs";
        } else if (nanos < 999_500L) {
            text = (nanos + 500L) / 1_000L + " µs";
        } else if (nanos < 999_500_000L) {
            text = (nanos + 500_000L) / 1_000_000L + " ms";
        } else {
            text = (nanos + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format("%6s", text);
    }
}
